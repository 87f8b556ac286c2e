/*
 * Hosts three list fragments in one container and switches them with a radio group. All three are
 * added once at init, and only the first is visible. A tab change then shows one fragment and
 * hides the others, so each list keeps its state while hidden.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.fragment.FollowedFragment;
import com.user.quhua.fragment.FollowedTopicFragment;
import com.user.quhua.fragment.HistoryFragment;

/**
 * The user's followed works and topics and the reading history, one tab each.
 */
public class FollowedActivity extends BaseActivity {
    /**
     * The order must match the order of the buttons in rgTabs, because the checked button's child
     * index picks the fragment.
     */
    private final Fragment[] tabs = {new FollowedFragment(), new FollowedTopicFragment(), new HistoryFragment()};

    /**
     * The lists are those of the logged-in user (the server answers by token), so uid is not sent.
     */
    public static void start(Context context, long uid) {
        context.startActivity(new Intent(context, FollowedActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_followed;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            transaction.add(R.id.container, tab);
            // Compared by reference, so every tab after the first starts hidden.
            if (tab != tabs[0]) transaction.hide(tab);
        }
        transaction.commit();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnBack).setOnClickListener(view -> finish());
        ((RadioGroup) findViewById(R.id.rgTabs)).setOnCheckedChangeListener((group, checkedId) -> {
            // The child index of the checked button: for example, the second button gives 1 and
            // shows FollowedTopicFragment.
            int shown = group.indexOfChild(group.findViewById(checkedId));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < tabs.length; i++) {
                if (i == shown) transaction.show(tabs[i]);
                else transaction.hide(tabs[i]);
            }
            transaction.commit();
        });
    }
}
