/*
 * Drives the browse screens under Robolectric: category filters, a recommend list with follow
 * buttons, a work's detail and chapter list, the followed, topic and history tabs, and an author's
 * own works. Each test builds an activity, polls with waitUntil until the asynchronous data
 * arrives, and then reads state back from the adapters behind the RecyclerViews. The private
 * helpers chain together: recycler finds the list of the newest fragment of a type, works and ids
 * read its WorkEntity data, and row forces a fixed-size layout so view holders exist before a
 * click or a text check. Tests that need a signed-in user call newUser or loginAs first, so
 * SPUtil.getToken has a token before any direct API call.
 */
package com.user.quhua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.user.quhua.activity.CategoryActivity;
import com.user.quhua.activity.ComicReadActivity;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.activity.FollowedActivity;
import com.user.quhua.activity.OwnWorksActivity;
import com.user.quhua.activity.RecommendActivity;
import com.user.quhua.config.C;
import com.user.quhua.fragment.CategoryFragment;
import com.user.quhua.fragment.ComicChapterListFragment;
import com.user.quhua.fragment.FollowedFragment;
import com.user.quhua.fragment.FollowedTopicFragment;
import com.user.quhua.fragment.HistoryFragment;
import com.user.quhua.fragment.RecommendFragment;
import com.user.quhua.helper.SQLHelper;
import com.user.quhua.model.entity.ComicChapterEntity;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.stub.StubServer;
import com.user.quhua.util.SPUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Inherits waitUntil, newUser and loginAs from AppTestBase, and polls every list check because the
 * lists fill asynchronously.
 */
public class ComicsBrowseTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void categoryListFollowsTheFiltersAndAGuestIsNotSentToLogin() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RadioGroup categories = activity.findViewById(R.id.rgCategory);
        // Waiting for the three category buttons first makes sure the categories have loaded
        // before the order of the works is checked.
        waitUntil(() -> categories.getChildCount() == 3);
        // 热血 holds works 1 (more read) and 4; hottest first.
        waitUntil(() -> ids(activity, CategoryFragment.class).equals(Arrays.asList(1, 4)));
        // Switching to rbNew reverses the order to 4 then 1, which shows the sort changed from
        // read count to newest first.
        activity.findViewById(R.id.rbNew).performClick();
        waitUntil(() -> ids(activity, CategoryFragment.class).equals(Arrays.asList(4, 1)));
        // Each filter is added on top of the earlier ones: free keeps only work 1, and adding
        // finished leaves this category empty.
        activity.findViewById(R.id.rbFree).performClick();
        waitUntil(() -> ids(activity, CategoryFragment.class).equals(Collections.singletonList(1)));
        activity.findViewById(R.id.rbFinished).performClick();
        waitUntil(() -> ids(activity, CategoryFragment.class).isEmpty());
        // Child 2 is the third category button.
        categories.getChildAt(2).performClick();
        // 搞笑: work 3 is free and finished, so the filters carry over to the new category.
        waitUntil(() -> ids(activity, CategoryFragment.class).equals(Collections.singletonList(3)));
        // No activity was started, so browsing and filtering as a guest never opened a login
        // screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void listsShowTheFollowStateAndFollowAndUnfollowFromTheRow() {
        newUser();
        // Follows work 3 through the API before the screen opens, so the list has to show follow
        // state that came from the server.
        Http.getInstance().api.followWork(SPUtil.getToken(), 3).blockingFirst();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendActivity.start(home, C.Recommend.FREE);
        // RecommendActivity.start only records its intent on the home shadow, and building the
        // activity from that intent checks that the type extra reaches the screen.
        RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The back button carries the screen title for the FREE type.
        assertEquals("免费", ((TextView) activity.findViewById(R.id.btnBack)).getText().toString());
        waitUntil(() -> ids(activity, RecommendFragment.class).equals(Arrays.asList(1, 3)));
        // The followed work shows as followed, the other not.
        waitUntil(() -> works(activity, RecommendFragment.class).get(1).getIsFollow() == 1);
        assertEquals(0, works(activity, RecommendFragment.class).get(0).getIsFollow());

        RecyclerView recycler = recycler(activity, RecommendFragment.class);
        // row lays the list out again before every lookup, so the holder reflects the latest data.
        row(recycler, 0).findViewById(R.id.btnFollow).performClick();
        waitUntil(() -> works(activity, RecommendFragment.class).get(0).getIsFollow() == 1);
        assertEquals("已关注", ((Button) row(recycler, 0).findViewById(R.id.btnFollow)).getText().toString());
        // followedIds asks the server, so this checks the follow was really saved and not only
        // shown.
        assertTrue(followedIds().contains(1));
        row(recycler, 0).findViewById(R.id.btnFollow).performClick();
        waitUntil(() -> works(activity, RecommendFragment.class).get(0).getIsFollow() == 0);
        // After the unfollow, only work 3, followed before the screen opened, is left.
        assertEquals(Collections.singletonList(3), followedIds());
    }

    @Test
    public void detailShowsTheWorkAndItsChaptersInEitherOrder() {
        Intent intent = new Intent(app, ComicThemeActivity.class).putExtra("work_id", 2);
        ComicThemeActivity activity = Robolectric.buildActivity(ComicThemeActivity.class, intent).setup().get();
        waitUntil(() -> "恋爱物语".equals(((TextView) activity.findViewById(R.id.tvTitle)).getText().toString()));
        waitUntil(() -> "作者：小雨".equals(((TextView) activity.findViewById(R.id.tvAuthor)).getText().toString()));
        // The chapter list fragment exists only after this tab is chosen, so the recycler is
        // looked up afterwards.
        activity.findViewById(R.id.rbChapters).performClick();
        RecyclerView recycler = recycler(activity, ComicChapterListFragment.class);
        // Three chapters and the ad of slot 9 after them; row 0 of the list is the order header.
        waitUntil(() -> chapters(recycler).size() == 4 && chapters(recycler).get(3).getAdEntity() != null);
        // Position 1 is the first chapter, under the header at row 0, and position 2 is the second
        // chapter.
        assertEquals("免费", price(recycler, 1));
        assertEquals("10 X币", price(recycler, 2));

        ((EditText) activity.findViewById(R.id.etFilter)).setText("雨天");
        // Forces a layout so both holders exist before their heights are read.
        row(recycler, 1);
        // A filtered-out chapter stays in the adapter but is laid out with zero height, while the
        // chapter matching the filter keeps its height.
        assertEquals(0, recycler.findViewHolderForAdapterPosition(1).itemView.getHeight());
        assertTrue(recycler.findViewHolderForAdapterPosition(2).itemView.getHeight() > 0);
        ((EditText) activity.findViewById(R.id.etFilter)).setText("");

        TextView order = (TextView) row(recycler, 0).findViewById(R.id.btnOrder);
        order.performClick();
        assertEquals("倒序", order.getText().toString());
        // chapterIds skips the ad entry, so after reversing the chapter ids read 203, 202, 201.
        assertEquals(Arrays.asList(203, 202, 201), chapterIds(recycler));
        // The ad keeps its place at index 3 after the chapters are reversed.
        assertTrue(chapters(recycler).get(3).getAdEntity() != null);
        row(recycler, 1).performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComicReadActivity.class.getName(), read.getComponent().getClassName());
        // After reversing, row 1 holds chapter 203, and the reader is opened on that chapter.
        assertEquals(203, read.getIntExtra("chapter_id", 0));
    }

    @Test
    public void aChapterBoughtInTheReaderShowsAsBoughtWhenTheDetailComesBack() {
        // The phone number is kept so the stub server can credit this user.
        String mobile = newUser();
        Intent intent = new Intent(app, ComicThemeActivity.class).putExtra("work_id", 2);
        ActivityController<ComicThemeActivity> controller = Robolectric.buildActivity(ComicThemeActivity.class, intent).setup();
        RecyclerView recycler = recycler(controller.get(), ComicChapterListFragment.class);
        // Waits for the price of chapter 202 at position 2 so the later change to bought can be
        // seen.
        waitUntil(() -> chapters(recycler).size() >= 3 && "10 X币".equals(price(recycler, 2)));

        // A credit of 10 exactly covers chapter 202, which is then bought through the API outside
        // the screen.
        StubServer.credit(mobile, 10);
        Http.getInstance().api.buyChapter(SPUtil.getToken(), 2, 202).blockingFirst();
        // The static flag is set before the pause and resume cycle, which the detail screen is
        // expected to act on when it comes back.
        ComicThemeActivity.needRefresh = true;
        controller.pause().resume();
        waitUntil(() -> "已购买".equals(price(recycler, 2)));
        // Chapter 203 at position 3 keeps its price; only the bought chapter changes.
        assertEquals("10 X币", price(recycler, 3));
    }

    @Test
    public void followedWorksUnfollowAfterConfirmAndFollowedTopicsShow() {
        newUser();
        Http.getInstance().api.followWork(SPUtil.getToken(), 2).blockingFirst();
        // Following work 2 and liking topic 1 give each tab exactly one row.
        Http.getInstance().api.likeTopic(SPUtil.getToken(), 1).blockingFirst();
        FollowedActivity activity = Robolectric.buildActivity(FollowedActivity.class).setup().get();
        waitUntil(() -> ids(activity, FollowedFragment.class).equals(Collections.singletonList(2)));

        RecyclerView recycler = recycler(activity, FollowedFragment.class);
        row(recycler, 0).findViewById(R.id.btnFollow).performClick();
        // Unfollowing from this list first shows a confirmation dialog; the confirm button id
        // comes from the com.lanlazo resources.
        ShadowDialog.getLatestDialog().findViewById(com.lanlazo.R.id.confirm_button).performClick();
        waitUntil(() -> ids(activity, FollowedFragment.class).isEmpty());
        assertTrue(followedIds().isEmpty());

        activity.findViewById(R.id.rbTopics).performClick();
        RecyclerView topics = recycler(activity, FollowedTopicFragment.class);
        waitUntil(() -> data(topics).size() == 1);
        // The follow button of a topic row removes it from the followed topics list.
        row(topics, 0).findViewById(R.id.btnFollow).performClick();
        waitUntil(() -> data(topics).isEmpty());
    }

    @Test
    public void historyShowsTheLastChapterReadAndOpensIt() {
        // Stores a reading record for work 3 at chapter 302 directly in the local database; no
        // user is signed in here.
        SQLHelper.getInstance().saveReadRecord(null, 3, "爆笑日常", "cover3", "第2话 早餐", 302);
        FollowedActivity activity = Robolectric.buildActivity(FollowedActivity.class).setup().get();
        activity.findViewById(R.id.rbHistory).performClick();
        RecyclerView recycler = recycler(activity, HistoryFragment.class);
        waitUntil(() -> ids(activity, HistoryFragment.class).equals(Collections.singletonList(3)));
        View row = row(recycler, 0);
        assertEquals("读到：第2话 早餐", ((TextView) row.findViewById(R.id.tvDesc)).getText().toString());
        row.performClick();
        // Opening the history row starts the reader on the saved chapter 302.
        assertEquals(302, shadowOf(activity).getNextStartedActivity().getIntExtra("chapter_id", 0));
    }

    @Test
    public void ownWorksListTheAuthorsWorks() {
        // Signs in as a fixed account whose single work is then listed.
        loginAs("13800000000", "123456");
        OwnWorksActivity activity = Robolectric.buildActivity(OwnWorksActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        waitUntil(() -> data(recycler).size() == 1);
        assertEquals("龙城", ((TextView) row(recycler, 0).findViewById(R.id.tvTitle)).getText().toString());
    }

    private static List<Integer> followedIds() {
        // blockingFirst waits for the reply, so the follow state on the server can be compared
        // without polling.
        return Http.getInstance().api.getFollowedIds(SPUtil.getToken()).blockingFirst().getData();
    }

    /** The list of the newest fragment of the type in the activity. */
    private static RecyclerView recycler(FragmentActivity activity, Class<?> type) {
        // Keeps overwriting with each match, so the last matching fragment with a view wins; it
        // stays null when none exists yet.
        RecyclerView recycler = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) recycler = fragment.getView().findViewById(R.id.recycler);
        }
        return recycler;
    }

    private static List<?> data(RecyclerView recycler) {
        return ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData();
    }

    @SuppressWarnings("unchecked")
    private static List<WorkEntity> works(FragmentActivity activity, Class<?> type) {
        RecyclerView recycler = recycler(activity, type);
        // Returns an empty list while the fragment has no view yet, so waitUntil predicates can
        // poll before the screen is ready.
        return recycler == null ? Collections.emptyList() : ((BaseQuickAdapter<WorkEntity, ?>) recycler.getAdapter()).getData();
    }

    private static List<Integer> ids(FragmentActivity activity, Class<?> type) {
        List<Integer> ids = new ArrayList<>();
        for (WorkEntity work : works(activity, type)) ids.add(work.getId());
        return ids;
    }

    @SuppressWarnings("unchecked")
    private static List<ComicChapterEntity> chapters(RecyclerView recycler) {
        return ((BaseQuickAdapter<ComicChapterEntity, ?>) recycler.getAdapter()).getData();
    }

    private static List<Integer> chapterIds(RecyclerView recycler) {
        List<Integer> ids = new ArrayList<>();
        // Ad rows carry an ad entity and are skipped, so only real chapter ids are returned in
        // list order.
        for (ComicChapterEntity chapter : chapters(recycler)) if (chapter.getAdEntity() == null) ids.add(chapter.getChapterId());
        return ids;
    }

    private static String price(RecyclerView recycler, int position) {
        return ((TextView) row(recycler, position).findViewById(R.id.tvPrice)).getText().toString();
    }

    /** Lays the list out on a phone-sized area and answers the row at the adapter position. */
    private static View row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        // Only holders inside the 1080 by 1920 area are created, so the position must fall within
        // the rows that fit on screen.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
