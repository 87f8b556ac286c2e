/*
 * Shows a work's cover, title and follow button above two tabs: an introduction fragment and a
 * chapter list fragment. Both fragments stay added and are only hidden or shown, so switching tabs
 * keeps their state. onResume loads the theme, the chapters, the follow state and, for a logged-in
 * user, the bought chapters through the presenter. The presenter answers through the show and on
 * callbacks, which forward data to the two fragments. The static needRefresh flag lets another
 * screen force that load on the next resume.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.user.quhua.R;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.ComicDetailContract;
import com.user.quhua.fragment.ComicChapterListFragment;
import com.user.quhua.fragment.ComicIntroduceFragment;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BoughtEntity;
import com.user.quhua.model.entity.ComicChapterEntity;
import com.user.quhua.model.entity.ComicThemeEntity;
import com.user.quhua.presenter.ComicThemePresenter;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.ToastUtil;

import java.util.List;

/**
 * A work's page: cover, title, follow, and the introduction and chapter list tabs (the chapters in
 * either order, filtered by title, with what the user has bought).
 */
public class ComicThemeActivity extends BaseActivity<ComicThemePresenter> implements ComicDetailContract.ComicDetailView {
    /**
     * Set when a chapter was bought in the reader; the next resume reloads the page.
     */
    public static boolean needRefresh;
    /**
     * The work id from the intent, 0 when missing.
     */
    private int workId;
    /**
     * False until the first load, so the first resume always loads.
     */
    private boolean loaded;
    /**
     * Mirrors the button text; the click listener reads it to pick follow or unfollow.
     */
    private boolean followed;
    private ImageView imgCover;
    private TextView tvTitle;
    private Button btnFollow;
    private final ComicIntroduceFragment introduceFragment = new ComicIntroduceFragment();
    private final ComicChapterListFragment chapterFragment = new ComicChapterListFragment();

    public static void start(Context context, int workId) {
        context.startActivity(new Intent(context, ComicThemeActivity.class).putExtra("work_id", workId));
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        workId = intent.getIntExtra("work_id", 0);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_comic_theme;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        imgCover = findViewById(R.id.imgCover);
        tvTitle = findViewById(R.id.tvTitle);
        btnFollow = findViewById(R.id.btnFollow);
        // The chapter list is added hidden, so the introduction tab shows first.
        getSupportFragmentManager().beginTransaction().add(R.id.container, introduceFragment)
                .add(R.id.container, chapterFragment).hide(chapterFragment).commit();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnBack).setOnClickListener(view -> finish());
        btnFollow.setOnClickListener(view -> {
            // The 0 passed along is a position the presenter hands back in onFollowChanged; this
            // screen ignores it.
            if (followed) presenter.unfollow(workId, 0);
            else presenter.follow(workId, 0);
        });
        ((RadioGroup) findViewById(R.id.rgTabs)).setOnCheckedChangeListener((group, checkedId) -> {
            boolean showChapters = checkedId == R.id.rbChapters;
            // Hides one fragment and shows the other instead of replacing it, so neither is
            // rebuilt on a tab change.
            getSupportFragmentManager().beginTransaction()
                    .hide(showChapters ? introduceFragment : chapterFragment)
                    .show(showChapters ? chapterFragment : introduceFragment).commit();
        });
        ((EditText) findViewById(R.id.etFilter)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit passes the whole current text to the chapter list as its filter key.
                chapterFragment.setFilterKey(s.toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on first resume, and again after needRefresh is set. The flag is cleared before
        // loading so it triggers only one reload.
        if (!loaded || needRefresh) {
            loaded = true;
            needRefresh = false;
            load();
        }
    }

    private void load() {
        presenter.loadTheme(workId);
        presenter.loadChapters(workId);
        presenter.loadFollowState();
        // A guest has bought nothing; asking without a token would open the login screen.
        if (App.isLogin()) {
            // Prepares the chapter list for the bought data before asking for it.
            chapterFragment.enableAdapterLoading();
            presenter.loadBought(workId);
        }
    }

    public void openChapter(int workId, int chapterId) {
        ComicReadActivity.start(this, workId, chapterId);
    }

    /**
     * Keeps the flag and the button text in step; all follow updates go through here.
     */
    private void setFollowed(boolean followed) {
        this.followed = followed;
        btnFollow.setText(followed ? R.string.followed : R.string.follow);
    }

    @Override
    public void showAd(AdEntity adEntity) {
        chapterFragment.showAd(adEntity);
    }

    @Override
    public void showBought(BoughtEntity boughtEntity) {
        chapterFragment.setBoughtEntity(boughtEntity);
    }

    @Override
    public void showTheme(ComicThemeEntity themeEntity) {
        tvTitle.setText(themeEntity.getTitle());
        PicLoad.load(this, themeEntity.getThumb(), imgCover);
        introduceFragment.showThemeInfo(themeEntity);
    }

    @Override
    public void showError(String message) {
        ToastUtil.getInstance().show(message);
    }

    @Override
    public void showChapters(List<ComicChapterEntity> data) {
        // The last chapter in the list is shown as the newest. An empty list shows none.
        if (!data.isEmpty()) introduceFragment.showNewestChapter(data.get(data.size() - 1));
        // Resets the order control before the new chapters arrive.
        chapterFragment.resetOrderButton();
        chapterFragment.updateChapters(data);
    }

    @Override
    public void onFollowChanged(int id, int position, int status) {
        // Status 1 means followed; any other value shows not followed.
        setFollowed(status == 1);
    }

    @Override
    public void onFollowsChanged(List<Integer> ids) {
        // Followed exactly when the returned id list contains this work.
        setFollowed(ids.contains(workId));
    }
}
