/*
 * Syncs each listed work's follow flag with a list of followed ids, then redraws the whole list in
 * one pass.
 */
package com.user.quhua.helper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.user.quhua.model.entity.WorkEntity;

import java.util.List;

public class UpdateFollowsHelper {

    /**
     * Marks the works of the list as followed when their id is among the followed ids, else as
     * not followed, and redraws the list.
     */
    public static void updateFollows(BaseQuickAdapter<WorkEntity, ?> adapter, List<Integer> followedIds) {
        for (WorkEntity work : adapter.getData()) {
            // contains compares boxed Integers with equals, so id 7 matches a 7 in the list; an
            // empty list sets every flag to 0.
            work.setIsFollow(followedIds.contains(work.getId()) ? 1 : 0);
        }
        adapter.notifyDataSetChanged();
    }
}
