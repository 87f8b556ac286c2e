/*
 * Drives the launch flow, the main screen's tabs, the home tab, privacy consent, the version
 * check, the update download and the settings screen against StubServer. Each screen is built with
 * Robolectric and then acted on through clicks. The next started intent is read from the
 * application shadow through nextStarted or opened, which also check its target class. Tests that
 * depend on server replies poll with waitUntil. The version code StubServer reports is set through
 * a static call, so the @After method puts it back to 1, which matches the app's own version.
 */
package com.user.quhua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.user.quhua.activity.CategoryActivity;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.activity.GuideActivity;
import com.user.quhua.activity.HtmlActivity;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.activity.RecommendActivity;
import com.user.quhua.activity.SearchActivity;
import com.user.quhua.activity.SetActivity;
import com.user.quhua.activity.WelcomeActivity;
import com.user.quhua.adapter.HomeItemAdapter;
import com.user.quhua.base.App;
import com.user.quhua.config.C;
import com.user.quhua.dialog.AdDialog;
import com.user.quhua.dialog.PrivacyDialogHelper;
import com.user.quhua.fragment.CategoryFragment;
import com.user.quhua.fragment.CircleListFragment;
import com.user.quhua.fragment.HomeHomeFragment;
import com.user.quhua.fragment.HomeMyselfFragment;
import com.user.quhua.model.entity.HomeMultipleItem;
import com.user.quhua.stub.StubServer;
import com.user.quhua.util.SPUtil;
import com.vector.update_app.HttpManager;
import com.vector.update_app.utils.UpdateAppHttpUtil;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Launch, guide, main screen and its tabs, the home tab, privacy consent, the version check and
 * the settings screen, against the server stand-in (version code 1, as the app's).
 */
public class StartTest extends AppTestBase {

    @After
    public void resetVersion() {
        // theVersionCheckWaitsForPrivacyConsent and
        // anUpdateIsOfferedOnlyForANewerVersionAndDownloads set the code to 2 or -1, and without
        // this reset later tests would see an update offer.
        StubServer.setVersionCode(1);
    }

    @Test
    public void launchShowsTheGuideOncePerVersionThenTheMainScreenWithItsTabs() {
        // On the first launch of this version, the welcome screen hands over to the guide.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent guide = nextStarted(GuideActivity.class);
        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        // The guide's enter button must start MainActivity and finish the guide, so back does not
        // return to it.
        opened(guideActivity.findViewById(R.id.btnEnter), MainActivity.class);
        assertTrue(guideActivity.isFinishing());

        // A second launch of the same version must skip the guide and go straight to MainActivity,
        // and the welcome screen must finish after handing over.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent main = nextStarted(MainActivity.class);
        waitUntil(welcome::isFinishing);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Before any tab is tapped, the container holds the home fragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof HomeHomeFragment);
        // tabs and shown are parallel arrays: tapping tabs[i] must show only shown[i]. Home is
        // last, so switching back to the first tab is checked too.
        int[] tabs = {R.id.tabMyself, R.id.tabCircle, R.id.tabCategory, R.id.tabHome};
        Class<?>[] shown = {HomeMyselfFragment.class, CircleListFragment.class, CategoryFragment.class, HomeHomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            assertTrue(activity.findViewById(tabs[i]).isSelected());
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Every fragment in the manager must be visible exactly when it is the selected
                // tab's class, so the other tabs are hidden rather than left stacked.
                assertEquals(shown[i].isInstance(fragment), fragment.isVisible());
            }
        }
    }

    @Test
    public void homeTabShowsTheBannersAndItemsAndOpensTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeHomeFragment home = (HomeHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        RecyclerView recycler = home.getView().findViewById(R.id.recycler);
        HomeItemAdapter adapter = (HomeItemAdapter) recycler.getAdapter();
        // The banner's first child is taken to be its ViewPager. Its page count is what shows
        // whether the ad slides were added.
        ViewPager slides = (ViewPager) ((ViewGroup) adapter.getHeaderLayout().findViewById(R.id.banner)).getChildAt(0);
        // three banners and the slot-7 ad; the four sections with their 1 + 2 + 3 works and the link row
        waitUntil(() -> adapter.getData().size() == 10 && slides.getAdapter() != null && slides.getAdapter().getCount() == 4);
        assertEquals(HomeMultipleItem.TYPE_HEADER, adapter.getData().get(0).getItemType());
        assertEquals(HomeMultipleItem.TYPE_LINK, adapter.getData().get(5).getItemType());
        // The adapter carries exactly one footer.
        assertEquals(1, adapter.getFooterLayoutCount());
        // a later ad reply puts the ad slides back once, not twice
        home.showPopupAd(null);
        // Calling showPopupAd again must leave the count at 4 rather than adding the ad slides a
        // second time.
        assertEquals(4, slides.getAdapter().getCount());

        // Measuring and laying out at 1080 by 6000 makes the RecyclerView bind view holders;
        // without it findViewHolderForAdapterPosition returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 6000);
        // Adapter positions include the header rows, so data index n sits at position headers + n.
        // For example, data index 5, the TYPE_LINK row checked above, is at headers + 5 and opens
        // HtmlActivity.
        int headers = adapter.getHeaderLayoutCount();
        opened(recycler.findViewHolderForAdapterPosition(headers).itemView, RecommendActivity.class);
        opened(recycler.findViewHolderForAdapterPosition(headers + 1).itemView, ComicThemeActivity.class);
        opened(recycler.findViewHolderForAdapterPosition(headers + 5).itemView, HtmlActivity.class);
        opened(slides.getChildAt(0), ComicThemeActivity.class);
        opened(home.getView().findViewById(R.id.btnSearch), SearchActivity.class);
        opened(adapter.getHeaderLayout().findViewById(R.id.btnCategory), CategoryActivity.class);
        opened(adapter.getHeaderLayout().findViewById(R.id.btnFree), RecommendActivity.class);
    }

    @Test
    public void theVersionCheckWaitsForPrivacyConsent() {
        // A server version of 2 is newer than the app's 1, so the check would offer an update as
        // soon as it is allowed to run.
        StubServer.setVersionCode(2);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The first dialog shown on the main screen is the privacy dialog.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        Intent page = opened(privacy.findViewById(R.id.tvPrivacy), HtmlActivity.class);
        // The privacy link opens HtmlActivity with the bundled asset page as its url extra.
        assertEquals("file:///android_asset/page/privacy.html", page.getStringExtra("url"));

        // declining: back does not close it, nothing is stored and no version is asked for
        privacy.onBackPressed();
        // This waits a full second while nothing changes, giving any version request time to show
        // a dialog. Because the privacy dialog is still the latest dialog afterwards, no version
        // dialog appeared.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertTrue(privacy.isShowing());
        assertFalse(PrivacyDialogHelper.isAgreed());
        assertEquals(privacy, ShadowDialog.getLatestDialog());

        // Agreeing stores the consent and closes the dialog. Only then does the version check run
        // and show its AlertDialog.
        privacy.findViewById(R.id.tvAgree).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(PrivacyDialogHelper.isAgreed());
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // once agreed the dialog stays away
        Robolectric.buildActivity(MainActivity.class).setup();
        // A new main screen shows no privacy dialog, so the latest dialog is still an AlertDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void anUpdateIsOfferedOnlyForANewerVersionAndDownloads() {
        // Storing the consent flag under "argreeService" skips the privacy dialog, so the version
        // check runs at once.
        SPUtil.put(RuntimeEnvironment.getApplication(), "argreeService", true);
        // the same version: no offer, the popup ad follows instead
        Robolectric.buildActivity(MainActivity.class).setup();
        // With no newer version, the popup AdDialog shows instead of an update offer.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AdDialog);
        // an error reply carries no version: no offer either
        ShadowDialog.reset();
        StubServer.setVersionCode(-1);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AdDialog);

        StubServer.setVersionCode(2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("已下载"));
        assertTrue(new File(activity.getCacheDir(), "quhua.apk").length() > 0);
    }

    @Test
    public void updateHttpUtilGetsAndPostsAndReportsFailures() {
        Map<String, String> params = Collections.singletonMap("type", "android");
        // The callbacks may arrive on other threads while waitUntil reads the list, hence a
        // copy-on-write list.
        List<String> replies = new CopyOnWriteArrayList<>();
        HttpManager.a_2 collect = new HttpManager.a_2() {
            @Override
            public void a(String result) {
                replies.add(result);
            }

            @Override
            public void onError(String error) {
                replies.add("error " + error);
            }
        };
        UpdateAppHttpUtil http = new UpdateAppHttpUtil();
        // Both the GET and the POST to the version URL should reply with versioncode 1, and the
        // unknown path should fail with a 404. That gives three replies in all.
        http.asyncGet(C.VERSION_URL, params, collect);
        http.asyncPost(C.VERSION_URL, params, collect);
        http.asyncPost(C.BASE_URL + "no/such/path", params, collect);
        waitUntil(() -> replies.size() == 3);
        assertEquals(2, replies.stream().filter(r -> r.contains("\"versioncode\":1")).count());
        assertEquals(1, replies.stream().filter(r -> r.startsWith("error") && r.contains("404")).count());
    }

    @Test
    public void settingsOpenFromTheUserCenterAndLogOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMyself).performClick();
        // "tab3" is the tag the main screen gives the user-center fragment, which exists once
        // tabMyself has been tapped.
        Intent set = opened(main.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(R.id.btnSet), SetActivity.class);
        SetActivity activity = Robolectric.buildActivity(SetActivity.class, set).setup().get();
        assertEquals("当前版本：1", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
        opened(activity.findViewById(R.id.btnAccountSafe), LoginActivity.class);
        activity.findViewById(R.id.btnGoAppStore).performClick();
        // The app-store button starts a market intent for the app's own package.
        assertEquals("market://details?id=com.user.quhua",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // With no user logged in, the logout button is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.btnLogout).getVisibility());

        // After newUser, a fresh settings screen shows logout, and tapping it clears the login and
        // finishes the screen.
        newUser();
        SetActivity loggedIn = Robolectric.buildActivity(SetActivity.class).setup().get();
        loggedIn.findViewById(R.id.btnLogout).performClick();
        assertFalse(App.isLogin());
        assertTrue(loggedIn.isFinishing());
    }

    /** Waits for the next screen started (the splash hands over after 2.5 s) and checks it. */
    private static Intent nextStarted(Class<?> screen) {
        // peekNextStartedActivity does not consume the intent, so the wait can poll.
        // getNextStartedActivity then removes it, so later checks see only newer starts.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Clicks the view and checks the screen it starts. */
    private static Intent opened(View view, Class<?> screen) {
        // The click starts the activity synchronously, so its intent is already recorded when it
        // is read on the next line.
        view.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
