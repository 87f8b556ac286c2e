// Stand-in for the player library's configuration (not served; short names as the app calls them):
// the decoder plans, the default plan and whether the default network event producer is used.
package com.kk.taurus.playerbase.config;

import com.kk.taurus.playerbase.entity.a_2;

import java.util.HashMap;
import java.util.Map;

public class PlayerConfig {
    public static final Map<Integer, a_2> plans = new HashMap<>();
    public static int defaultPlanId;
    public static boolean useDefaultNetworkEventProducer;

    /**
     * Adds a decoder plan.
     */
    public static void a(a_2 plan) {
        plans.put(plan.id, plan);
    }

    /**
     * Uses the plan of this id by default.
     */
    public static void c(int planId) {
        defaultPlanId = planId;
    }

    public static void b(boolean use) {
        useDefaultNetworkEventProducer = use;
    }
}
