/*
 * Pages between two CommentFragments, one for each entry of TYPES, in a ViewPager whose tab strip
 * is a SmartTabLayout. The adapter reads TYPES and TITLES by the same index, so the two arrays
 * must keep the same length and order. The tab strip is bound only after the adapter is set.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.fragment.CommentFragment;

/**
 * 我的评论: my comments on posts and on comic chapters, one tab each.
 */
public class MyCommentActivity extends BaseActivity {
    /**
     * Index i of TYPES goes with index i of TITLES: position 0 is post comments and position 1 is
     * comic comments.
     */
    private static final int[] TYPES = {CommentFragment.TYPE_ARTICLE, CommentFragment.TYPE_COMIC};
    private static final int[] TITLES = {R.string.circle_post_comments, R.string.circle_comic_comments};

    @BindView(R.id.tab)
    SmartTabLayout mTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCommentActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_my_comment;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return CommentFragment.newInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        // setViewPager reads the adapter's count and page titles, so it has to come after
        // setAdapter.
        mTab.setViewPager(mViewPager);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
    }
}
