/*
 * Keeps five tab fragments; the fifth is a circle list reached from tabHistory. selectTab adds
 * each fragment the first time it is chosen and hides the others. The public onEditModeEntered,
 * onEditModeExited and setEditStatus swap the tab bar and edit bar and update the edit buttons,
 * which act on the fragment at HISTORY_TAB. setMsgTip and setCheckInTip share one dot.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.github.ielse.imagewatcher.a_2;
import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.SplashContract;
import com.user.quhua.fragment.CategoryFragment;
import com.user.quhua.fragment.CircleListFragment;
import com.user.quhua.fragment.HomeHomeFragment;
import com.user.quhua.fragment.HomeMyselfFragment;
import com.user.quhua.helper.DownloadHelper;
import com.user.quhua.popupwindow.ConfirmPopupWindow;
import com.user.quhua.presenter.MainPresenter;

/**
 * The main screen: the home, category, circle and user-center tabs under a tab bar. On resume the
 * presenter asks for privacy consent and then checks for a new version. The circle tab's bar opens
 * the circle's browse history; while it is in edit mode an edit bar (select all, delete) takes the
 * tab bar's place. A picture opened from a
 * circle post shows in the image watcher, where it can be downloaded with its progress shown.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements SplashContract.View, ImageWatcherHost {

    /** How many rows of the circle list are checked in edit mode. */
    public enum EditStatus {
        /**
         * NO_CHOOSE disables delete; ALL_CHOOSE turns select-all into deselect-all.
         */
        NO_CHOOSE, CHOOSE, ALL_CHOOSE
    }

    /**
     * Indexes into fragments and tabs; circleBar shows only while one of these two is selected.
     */
    private static final int CIRCLE_TAB = 2, HISTORY_TAB = 4;

    /**
     * Same order as tabs: home, category, circle, user center, history.
     */
    private final Fragment[] fragments = new Fragment[5];
    private TextView[] tabs;
    private View tabBar, editBar, viewMyTip, circleBar;
    private TextView btnSelectAll, btnDeleteSelected;
    private EditStatus editStatus = EditStatus.NO_CHOOSE;
    /**
     * The dot shows while either flag is true, so clearing one does not hide a dot the other still
     * needs.
     */
    private boolean msgTip, checkInTip;
    private a_2 imageWatcher;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /** Shows the dot on the user-center tab while there are unread messages. */
    public static void setMsgTip(Context context, boolean show) {
        // The context must be this MainActivity or the cast throws ClassCastException, and
        // viewMyTip must already be bound by onInitCircle.
        MainActivity activity = (MainActivity) context;
        activity.msgTip = show;
        activity.viewMyTip.setVisibility(activity.msgTip || activity.checkInTip ? View.VISIBLE : View.GONE);
    }

    /** Shows the dot on the user-center tab while today's sign-in is not done. */
    public static void setCheckInTip(Context context, boolean show) {
        MainActivity activity = (MainActivity) context;
        activity.checkInTip = show;
        activity.viewMyTip.setVisibility(activity.msgTip || activity.checkInTip ? View.VISIBLE : View.GONE);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        tabs = new TextView[]{findViewById(R.id.tabHome), findViewById(R.id.tabCategory),
                findViewById(R.id.tabCircle), findViewById(R.id.tabMyself), findViewById(R.id.tabHistory)};
        circleBar = findViewById(R.id.circleBar);
        tabBar = findViewById(R.id.tabBar);
        editBar = findViewById(R.id.editBar);
        viewMyTip = findViewById(R.id.viewMyTip);
        btnSelectAll = findViewById(R.id.btnSelectAll);
        btnDeleteSelected = findViewById(R.id.btnDeleteSelected);
        // Tabs kept by the fragment manager across a re-creation are reused.
        for (int i = 0; i < fragments.length; i++) {
            // "tab0" to "tab4" are the tags selectTab adds under, so a restored fragment is found
            // and not added a second time.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        // Only the tabs not restored are created; the newInstance arguments are passed to the
        // fragments as given.
        if (fragments[0] == null) fragments[0] = new HomeHomeFragment();
        if (fragments[1] == null) fragments[1] = CategoryFragment.newInstance(0);
        if (fragments[2] == null) fragments[2] = CircleListFragment.newInstance(1);
        if (fragments[3] == null) fragments[3] = new HomeMyselfFragment();
        if (fragments[4] == null) fragments[4] = CircleListFragment.newInstance(9);
        selectTab(0);
        // The lambda builds a new MainDownloadListener for each call from the progress and btn it
        // receives.
        imageWatcher = DownloadHelper.addImageWatcher(this, (progress, btn) -> new MainDownloadListener(this, progress, btn));
    }

    @Override
    public a_2 getImageWatcher() {
        return imageWatcher;
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of i for the lambda, so each tab selects its own index.
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        btnSelectAll.setOnClickListener(v -> {
            CircleListFragment circle = (CircleListFragment) fragments[HISTORY_TAB];
            // From ALL_CHOOSE it clears every row; from NO_CHOOSE or CHOOSE it checks every row.
            if (editStatus == EditStatus.ALL_CHOOSE) {
                circle.deselectAll();
                setEditStatus(EditStatus.NO_CHOOSE);
            } else {
                circle.selectAll();
                setEditStatus(EditStatus.ALL_CHOOSE);
            }
        });
        btnDeleteSelected.setOnClickListener(v -> {
            ConfirmPopupWindow confirm = new ConfirmPopupWindow(this);
            // Deleting runs only once the confirm popup is accepted.
            confirm.setConfirmListener(((CircleListFragment) fragments[HISTORY_TAB])::deleteSelected);
            confirm.showPopup();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.checkUpdate(this);
    }

    /** Shows the tab's fragment (added the first time it is chosen) and hides the others. */
    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // The chosen fragment is added with its tag the first time and only shown afterwards;
            // fragments never chosen are skipped when hiding. For example, selectTab(3) from tab 0
            // adds HomeMyselfFragment as "tab3" and hides tab 0.
            if (i == index && !fragments[i].isAdded()) {
                transaction.add(R.id.flContainer, fragments[i], "tab" + i);
            } else if (i == index) {
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
            tabs[i].setSelected(i == index);
        }
        circleBar.setVisibility(index == CIRCLE_TAB || index == HISTORY_TAB ? View.VISIBLE : View.GONE);
        // commitNow applies the change at once, so isAdded is current on the next call.
        transaction.commitNow();
    }

    public void onEditModeEntered() {
        tabBar.setVisibility(View.GONE);
        editBar.setVisibility(View.VISIBLE);
    }

    public void onEditModeExited() {
        editBar.setVisibility(View.GONE);
        tabBar.setVisibility(View.VISIBLE);
    }

    public void setEditStatus(EditStatus status) {
        editStatus = status;
        btnSelectAll.setText(status == EditStatus.ALL_CHOOSE ? R.string.main_deselect_all : R.string.main_select_all);
        // Delete needs at least one checked row.
        btnDeleteSelected.setEnabled(status != EditStatus.NO_CHOOSE);
    }
}
