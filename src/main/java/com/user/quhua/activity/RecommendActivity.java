/*
 * Opens a RecommendFragment for the recommend type and category carried in the intent. The back
 * button is titled with that type's name, looked up through RecommendFragment.recommendOf and
 * CategoryAdapter.titleOf.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.user.quhua.R;
import com.user.quhua.adapter.CategoryAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.config.C;
import com.user.quhua.fragment.RecommendFragment;

/**
 * Recommended works of one type (new, hot, free or a home section's type) in a RecommendFragment.
 */
public class RecommendActivity extends BaseActivity {

    public static void start(Context context, C.Recommend type) {
        // Starting by type alone passes category 0, the same value onInitCircle reads when the
        // extra is missing.
        startWithCategory(context, type.id(), 0);
    }

    public static void startWithCategory(Context context, int type, int category) {
        context.startActivity(new Intent(context, RecommendActivity.class).putExtra("type", type).putExtra("category", category));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // A missing type falls back to HOT's id.
        int type = getIntent().getIntExtra("type", C.Recommend.HOT.id());
        String title = getString(CategoryAdapter.titleOf(RecommendFragment.recommendOf(type)));
        ((TextView) findViewById(R.id.btnBack)).setText(title);
        findViewById(R.id.btnBack).setOnClickListener(view -> finish());
        // The fragment is added only into an empty container, so a recreated activity keeps its
        // restored fragment; the fragment gets the same title as the back button.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container,
                    RecommendFragment.newInstance(type, getIntent().getIntExtra("category", 0), title)).commit();
        }
    }
}
