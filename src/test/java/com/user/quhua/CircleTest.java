/*
 * Tests the circle features end to end against StubServer: lists, likes, paid unlocks, search,
 * comments and replies, publishing, topics, history and the picture viewer. Fragments are either
 * hosted alone in a bare FragmentActivity or reached through MainActivity's tabs. Their adapter
 * data is read directly, and rows are laid out by hand before they are clicked. Every change made
 * through the UI is then checked against a fresh API read, so the tests prove what the server
 * stored and not only what the screen shows.
 */
package com.user.quhua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.user.quhua.activity.ArticleDetailActivity;
import com.user.quhua.activity.CommentDetailActivity;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.activity.MyArticleActivity;
import com.user.quhua.activity.MyCommentActivity;
import com.user.quhua.activity.PushPostActivity;
import com.user.quhua.activity.TopicActivity;
import com.user.quhua.activity.TopicDetailActivity;
import com.user.quhua.fragment.CircleListFragment;
import com.user.quhua.fragment.CommentFragment;
import com.user.quhua.helper.SQLHelper;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.CommentDetailEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.stub.StubServer;
import com.user.quhua.util.SPUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CircleTest extends AppTestBase {
    /**
     * The application, used to reach popup windows and the content resolver through Robolectric
     * shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void circleListShowsThePostsAndTogglesALike() {
        newUser();
        List<Integer> page = new ArrayList<>();
        // The API's own first page is the reference that the fragment's list is checked against.
        for (CircleMsgEntity post : Http.getInstance().api.getCircleList(SPUtil.getToken(), "1", "1").blockingFirst().getData().getList()) {
            page.add(post.getArticleId());
        }
        CircleListFragment fragment = host(CircleListFragment.newInstance(1));
        // The first post stays first; the others come in any order.
        waitUntil(() -> ids(fragment).size() == page.size() && ids(fragment).containsAll(page));
        int id = page.get(0);
        assertEquals(id, (int) ids(fragment).get(0));
        // The like count is read before the tap, so each toggle can be checked as plus one and
        // then back.
        int before = post(fragment, id).getLikenum();
        click(fragment, id, R.id.goodNum);
        waitUntil(() -> post(fragment, id).getLikeStatus() == 1);
        assertEquals(before + 1, post(fragment, id).getLikenum());
        // detail reads the server's copy, confirming the like was sent and not only shown.
        assertEquals(1, detail(id).getLikeStatus());
        click(fragment, id, R.id.goodNum);
        waitUntil(() -> post(fragment, id).getLikeStatus() == 0);
        assertEquals(before, post(fragment, id).getLikenum());
        assertEquals(0, detail(id).getLikeStatus());
    }

    @Test
    public void aPaidPostOffersTheWalletWithoutCoinsAndUnlocksWithThem() {
        String mobile = newUser();
        // Hosts a topic-form list that contains post 2, whose status is 1 before it is bought.
        CircleListFragment fragment = host(CircleListFragment.newTopicInstance(-2, 2));
        waitUntil(() -> ids(fragment).contains(2));
        assertEquals(1, post(fragment, 2).getStatus());
        click(fragment, 2, R.id.needBuy);
        // Both parts are checked because no popup may exist yet in the first rounds.
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        // A new user has no coins, so the popup's button offers the wallet instead of unlocking,
        // and the server status stays at 1.
        assertEquals("去充值", ((TextView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btnBuy)).getText());
        assertEquals(1, detail(2).getStatus());
        // Dismissed so that the wait after the next tap cannot be met by this popup still being
        // open.
        shadowOf(app).getLatestPopupWindow().dismiss();
        // Gives the account 5 coins on the server, so the second attempt can pay.
        StubServer.credit(mobile, 5);
        click(fragment, 2, R.id.needBuy);
        waitUntil(() -> shadowOf(app).getLatestPopupWindow().isShowing());
        TextView buy = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btnBuy);
        assertEquals("立即解锁", buy.getText());
        buy.performClick();
        // Buying moves the post to status 2, both in the list and on the server.
        waitUntil(() -> post(fragment, 2).getStatus() == 2);
        assertEquals(2, detail(2).getStatus());
    }

    @Test
    public void searchFormListsThePostsWithTheWord() {
        CircleListFragment fragment = host(CircleListFragment.newSearchInstance("壁纸"));
        // Only post 2 matches the search word, so the list must be exactly that one id.
        waitUntil(() -> ids(fragment).equals(ids(2)));
    }

    @Test
    public void postDetailTakesACommentAndAReplyToIt() {
        newUser();
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent(app, ArticleDetailActivity.class).putExtra("article_id", 3)).setup().get();
        // Waits for post 3's content to load before commenting.
        waitUntil(() -> "第一次来圈子报到".equals(text(activity, R.id.tvContent)));
        ((EditText) activity.findViewById(R.id.etComment)).setText("欢迎欢迎");
        activity.findViewById(R.id.btnSend).performClick();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        waitUntil(() -> comments(recycler).contains("欢迎欢迎"));
        // This is the comment's index in the adapter data; its row sits one position further, at
        // index + 1.
        int index = comments(recycler).indexOf("欢迎欢迎");
        CircleMsgEntity.CommentBean comment = (CircleMsgEntity.CommentBean) data(recycler).get(index);

        // Tapping the comment row opens a popup whose tvSave entry opens the reply dialog.
        row(recycler, index + 1).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvSave).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etSecondComment)).setText("谢谢");
        ShadowDialog.getLatestDialog().findViewById(R.id.btRelease).performClick();
        // Checked through getMoreReplies on the server.
        waitUntil(() -> replies(comment.getCommetId()).contains("谢谢"));

        row(recycler, index + 1).findViewById(R.id.btnMore).performClick();
        // btnMore starts CommentDetailActivity; the test builds that activity from the same
        // intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), next.getComponent().getClassName());
        CommentDetailActivity replies = Robolectric.buildActivity(CommentDetailActivity.class, next).setup().get();
        RecyclerView replyList = replies.findViewById(R.id.recycler);
        waitUntil(() -> data(replyList).size() == 1);
        assertEquals("谢谢", ((CommentDetailEntity) data(replyList).get(0)).getContent());
    }

    @Test
    public void myCommentsListsAndDeletesAComment() {
        newUser();
        // The comment is posted through the API, so the list should hold exactly one entry by this
        // user.
        Http.getInstance().api.addArticleComment(SPUtil.getToken(), 3, "路过").blockingFirst();
        MyCommentActivity activity = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        // list picks the CommentFragment the user can currently see, since the screen may hold
        // more than one.
        RecyclerView recycler = list(activity, CommentFragment.class);
        waitUntil(() -> data(recycler).size() == 1);
        row(recycler, 0).findViewById(R.id.btnDelete).performClick();
        // The delete confirmation is an InputDialog, so its button id comes from the com.lanlazo
        // resources.
        ShadowDialog.getLatestDialog().findViewById(com.lanlazo.R.id.confirm_button).performClick();
        waitUntil(() -> data(recycler).isEmpty());
        // The server's list of this user's comments must be empty too.
        assertTrue(Http.getInstance().api.getCircleMyComments(SPUtil.getToken(), 1).blockingFirst().getData().getList().isEmpty());
    }

    @Test
    public void publishingAPostWithAPictureAndATopic() {
        newUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The publish button opens a popup of post kinds; the picture entry has to be shown before
        // it is tapped.
        circleTab(main).getView().findViewById(R.id.btnPublish).performClick();
        View pictureEntry = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btnPushTW);
        assertTrue(pictureEntry.isShown());
        pictureEntry.performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        // The picture entry starts PushPostActivity with type 2.
        assertEquals(2, start.getIntExtra("type", 0));
        PushPostActivity activity = Robolectric.buildActivity(PushPostActivity.class, start).setup().get();
        activity.findViewById(R.id.tvTopic).performClick();
        // The topic chooser is opened for a result; the test runs TopicActivity itself and hands
        // its result intent back.
        Intent chooseTopic = shadowOf(activity).getNextStartedActivityForResult().intent;
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class, chooseTopic).setup().get();
        RecyclerView topicList = topics.findViewById(R.id.recycler);
        waitUntil(() -> data(topicList).size() == 3);
        // The third topic row is the topic with id 3, which is checked at the end.
        row(topicList, 2).performClick();
        shadowOf(activity).receiveResult(chooseTopic, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        assertEquals("#新番讨论", text(activity, R.id.tvTopic));

        activity.findViewById(R.id.btnAddPic).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btnMyAlbum).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The album entry asks for content with ACTION_GET_CONTENT; the returned URI is backed by
        // the three registered bytes.
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        Uri picture = Uri.parse("content://media/picture/1");
        shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));

        ((EditText) activity.findViewById(R.id.etContent)).setText("新番第一集");
        activity.findViewById(R.id.btnPublish).performClick();
        waitUntil(activity::isFinishing);
        List<CircleMsgEntity> mine = Http.getInstance().api.getMyArticles(SPUtil.getToken(), 1).blockingFirst().getData().getList();
        assertEquals(1, mine.size());
        assertEquals("新番第一集", mine.get(0).getText());
        // The picture URL that the server stored serves the same three bytes.
        assertArrayEquals(new byte[]{1, 2, 3}, fetch(mine.get(0).getImg().get(0).getImg()));
        assertEquals(3, mine.get(0).getTopics().get(0).getId());
    }

    @Test
    public void myPostsListOnlyMineAndDeleteOne() {
        newUser();
        // One post is made through the API, so the list must show only that post.
        Http.getInstance().api.publishArticle(SPUtil.getToken(), "1", "我的第一帖", null, null, null).blockingFirst();
        MyArticleActivity activity = Robolectric.buildActivity(MyArticleActivity.class).setup().get();
        RecyclerView recycler = list(activity, CircleListFragment.class);
        waitUntil(() -> data(recycler).size() == 1);
        assertEquals("我的第一帖", ((CircleMsgEntity) data(recycler).get(0)).getText());
        row(recycler, 0).findViewById(R.id.btnDelete).performClick();
        // Deletion is confirmed in the InputDialog, in the same way as comment deletion.
        ShadowDialog.getLatestDialog().findViewById(com.lanlazo.R.id.confirm_button).performClick();
        waitUntil(() -> data(recycler).isEmpty());
        assertTrue(Http.getInstance().api.getMyArticles(SPUtil.getToken(), 1).blockingFirst().getData().getList().isEmpty());
    }

    @Test
    public void topicShowsItsPinnedPostAndPostsAndFollows() {
        newUser();
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent(app, TopicDetailActivity.class).putExtra("topic_id", 1)).setup().get();
        CircleListFragment fragment = (CircleListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Topic 1 holds posts 1 and 3 but not post 2, and its title loads along with the list.
        waitUntil(() -> "日常分享".equals(text(activity, R.id.tvTitle)) && ids(fragment).containsAll(ids(1, 3)));
        assertFalse(ids(fragment).contains(2));
        // layoutRoof gets one child, for the pinned post.
        waitUntil(() -> ((android.view.ViewGroup) activity.findViewById(R.id.layoutRoof)).getChildCount() == 1);
        assertEquals("关注", text(activity, R.id.btnFollow));
        activity.findViewById(R.id.btnFollow).performClick();
        waitUntil(() -> "已关注".equals(text(activity, R.id.btnFollow)));
        // Following is checked on the server by counting the followed topics.
        assertEquals(1, followedTopics().size());
        activity.findViewById(R.id.btnFollow).performClick();
        waitUntil(() -> "关注".equals(text(activity, R.id.btnFollow)));
        assertTrue(followedTopics().isEmpty());
    }

    @Test
    public void browsedPostsShowUnderTheCircleTabAndAreDeletedInEditMode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleListFragment circle = circleTab(main);
        // Post 1 from the circle list is written to the history database as if it had been
        // browsed.
        SQLHelper.getInstance().saveHistory(post(circle, 1));
        main.findViewById(R.id.tabHistory).performClick();
        CircleListFragment history = (CircleListFragment) main.getSupportFragmentManager().findFragmentByTag("tab4");
        waitUntil(() -> ids(history).contains(1));
        // A long press on the first history row enters edit mode and shows editBar.
        row(history.getView().findViewById(R.id.recycler), 0).performLongClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.editBar).getVisibility());
        // The pressed row is checked; select all checks the rows other tests left in the history.
        TextView selectAll = main.findViewById(R.id.btnSelectAll);
        // Select all is tapped only when the button does not already show the deselect label,
        // since a tap in that state would clear the selection.
        if (!selectAll.getText().toString().equals(main.getString(R.string.main_deselect_all))) selectAll.performClick();
        assertEquals(main.getString(R.string.main_deselect_all), selectAll.getText().toString());
        main.findViewById(R.id.btnDeleteSelected).performClick();
        // The confirm popup's tvSave runs the deletion; no wait follows, so it takes effect at
        // once.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvSave).performClick();
        assertTrue(ids(history).isEmpty());
        assertTrue(SQLHelper.getInstance().queryHistory().isEmpty());
        // Leaving edit mode brings the tab bar back.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tabBar).getVisibility());
    }

    @Test
    public void viewerDownloadsOnePictureOfAPostAfterAnother() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleListFragment circle = circleTab(main);
        RecyclerView recycler = circle.getView().findViewById(R.id.recycler);
        // Finds post 1's row by its adapter index and takes its picture grid.
        ViewGroup pictures = row(recycler, circle.getAdapter().getData().indexOf(post(circle, 1))).findViewById(R.id.pictures);
        ImageView download = main.findViewById(R.id.btnDownload);
        for (int i = 0; i < 2; i++) {
            // Tapping a thumbnail opens the viewer with the download button enabled and visible.
            pictures.getChildAt(i).performClick();
            assertTrue(download.isEnabled() && download.getVisibility() == View.VISIBLE);
            download.performClick();
            // The button disables itself once the save is done, which ends this round.
            waitUntil(() -> !download.isEnabled());
            // A tap on the image watcher comes before the next thumbnail is opened.
            main.getImageWatcher().performClick();
        }
        // Each download leaves one file whose name starts with circle_ in the files directory, two
        // in all.
        assertEquals(2, app.getFilesDir().list((dir, name) -> name.startsWith("circle_")).length);
    }

    /** Opens the main screen's circle tab and waits for post 1 in it. */
    private static CircleListFragment circleTab(MainActivity main) {
        // Tab fragments are looked up by tag; the circle tab's tag is tab2.
        main.findViewById(R.id.tabCircle).performClick();
        CircleListFragment circle = (CircleListFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        waitUntil(() -> ids(circle).contains(1));
        return circle;
    }

    private <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow creates the fragment's view before host returns, so callers can use getView at
        // once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Boxes the ints into a list, so it can be compared with equals or containsAll.
     */
    private static List<Integer> ids(int... ids) {
        List<Integer> list = new ArrayList<>();
        for (int id : ids) list.add(id);
        return list;
    }

    private static List<Integer> ids(CircleListFragment fragment) {
        List<Integer> ids = new ArrayList<>();
        // Ads are skipped, so only real posts' ids are listed.
        for (CircleMsgEntity post : fragment.getAdapter().getData()) if (!post.isAd()) ids.add(post.getArticleId());
        return ids;
    }

    private static CircleMsgEntity post(CircleListFragment fragment, int id) {
        // Takes the id's index in the non-ad id list and reads that same index from the adapter
        // data.
        return fragment.getAdapter().getData().get(ids(fragment).indexOf(id));
    }

    private static void click(CircleListFragment fragment, int id, int viewId) {
        RecyclerView recycler = fragment.getView().findViewById(R.id.recycler);
        // Here the post's data index is used directly as the row position.
        row(recycler, fragment.getAdapter().getData().indexOf(post(fragment, id))).findViewById(viewId).performClick();
    }

    private static CircleMsgEntity detail(int id) {
        // A fresh server copy of the post, read with the stored user's token.
        return Http.getInstance().api.getArticleDetails(SPUtil.getToken(), id, 1).blockingFirst().getData();
    }

    private static List<String> comments(RecyclerView recycler) {
        List<String> list = new ArrayList<>();
        for (Object comment : data(recycler)) list.add(((CircleMsgEntity.CommentBean) comment).getContent());
        return list;
    }

    private static List<String> replies(int commentId) {
        List<String> list = new ArrayList<>();
        for (CommentDetailEntity reply : Http.getInstance().api.getMoreReplies(String.valueOf(commentId), SPUtil.getToken(), 1)
                .blockingFirst().getData().getList()) list.add(reply.getContent());
        return list;
    }

    private static List<?> followedTopics() {
        return Http.getInstance().api.getFollowedTopics(SPUtil.getToken(), 1).blockingFirst().getData().getList();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(FragmentActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Picks the fragment of that type that the user can see; if none is visible, an
            // AssertionError follows.
            if (type.isInstance(fragment) && fragment.getUserVisibleHint()) return fragment.getView().findViewById(R.id.recycler);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<?> data(RecyclerView recycler) {
        // Works only for adapters based on BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData();
    }

    /** Lays the list out on a phone-sized area around the adapter position and answers its row. */
    private static View row(RecyclerView recycler, int position) {
        // Scrolls first so the row falls inside the 1080 by 1920 area laid out next; the manual
        // measure and layout make the scroll take effect and create the row's holder.
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
