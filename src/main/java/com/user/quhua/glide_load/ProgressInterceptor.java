/*
 * Keeps one shared map from an image URL to the listener that receives that load's progress as a
 * whole percent.
 */
package com.user.quhua.glide_load;

import java.util.HashMap;
import java.util.Map;

/**
 * The progress listeners of image loads, by image URL.
 */
public class ProgressInterceptor {
    public static final Map<String, ProgressListener> listeners = new HashMap<>();

    public interface ProgressListener {
        void onProgress(int percent);
    }
}
