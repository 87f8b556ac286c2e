/*
 * Exercises the reader, comment and search screens under Robolectric. read opens ComicReadActivity
 * with a work id and a chapter id, then tests poll with waitUntil and check page counts, titles,
 * toasts and the local reading record. The buy and comment flows go through the latest PopupWindow
 * on the application shadow, so popup, popupText and submitComment always act on whichever popup
 * was shown last. click idles the main looper after every click, and laidOut and row force a 1080
 * by 1920 layout so taps and view holders have real sizes.
 */
package com.user.quhua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.user.quhua.activity.ComicReadActivity;
import com.user.quhua.activity.CommentsActivity;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.activity.Search2Activity;
import com.user.quhua.activity.SearchActivity;
import com.user.quhua.activity.WalletActivity;
import com.user.quhua.helper.SQLHelper;
import com.user.quhua.model.entity.CommentEntity;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ComicsReadTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void readsAFreeChapterMovesToTheNextAndTogglesTheBars() {
        ComicReadActivity activity = read(1, 101).get();
        waitUntil(() -> "第1话 启程".equals(text(activity, R.id.tvTitle)));
        assertEquals(5, pages(activity).getAdapter().getItemCount());
        // Opening a chapter writes it as the work's last read chapter in the local database.
        assertEquals(101, SQLHelper.getInstance().getWork(1).getReadChapterId());

        // The first tap needs a laid-out list so the width is not zero; y 960 is the middle of the
        // 1920 height, and each tap toggles the top bar.
        tap(laidOut(pages(activity)), 960);
        assertEquals(View.GONE, activity.findViewById(R.id.layoutTop).getVisibility());
        tap(pages(activity), 960);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutTop).getVisibility());

        click(activity, R.id.btnNext);
        waitUntil(() -> "第2话 风暴".equals(text(activity, R.id.tvTitle)));
        assertEquals(5, pages(activity).getAdapter().getItemCount());
        // Moving to the next chapter also updates the saved reading record to 102.
        assertEquals(102, SQLHelper.getInstance().getWork(1).getReadChapterId());
    }

    @Test
    public void theFirstAndLastChaptersGoNoFurther() {
        ComicReadActivity first = read(3, 301).get();
        waitUntil(() -> "第1话 搬家".equals(text(first, R.id.tvTitle)));
        // Chapter 301 is the first of work 3, so going back only shows the start-of-list toast.
        click(first, R.id.btnPre);
        assertEquals(app.getString(R.string.already_start_page), ShadowToast.getTextOfLatestToast());

        ComicReadActivity last = read(3, 302).get();
        waitUntil(() -> "第2话 早餐".equals(text(last, R.id.tvTitle)));
        click(last, R.id.btnNext);
        assertEquals(app.getString(R.string.already_end_page), ShadowToast.getTextOfLatestToast());
        // The title stays on chapter 302, so the reader did not move.
        assertEquals("第2话 早餐", text(last, R.id.tvTitle));
    }

    @Test
    public void aPricedChapterIsRefusedWithNoCoinsAndReadWholeOnceBought() {
        // A new user has a balance of 0, which the popup shows below.
        String mobile = newUser();
        ActivityController<ComicReadActivity> controller = read(2, 202);
        ComicReadActivity activity = controller.get();
        waitUntil(() -> popup() != null && popup().isShowing());
        // The locked chapter shows 4 pages; after buying, it shows 6.
        assertEquals(4, pages(activity).getAdapter().getItemCount());
        assertEquals("0", popupText(R.id.tvMyCoin));
        assertEquals("去充值", popupText(R.id.btnBuy));
        popup().getContentView().findViewById(R.id.btnBuy).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Going to the wallet leaves the locked page count unchanged.
        assertEquals(4, pages(activity).getAdapter().getItemCount());

        // Coming back from the wallet reloads the chapter with the new balance.
        StubServer.credit(mobile, 10);
        // The full pause, stop, restart and resume cycle mimics returning from the wallet, so the
        // popup is rebuilt with the credited balance.
        controller.pause().stop().restart().resume();
        waitUntil(() -> "立即解锁".equals(popupText(R.id.btnBuy)));
        popup().getContentView().findViewById(R.id.btnBuy).performClick();
        waitUntil(() -> pages(activity).getAdapter().getItemCount() == 6);
        // A bought chapter closes the popup and keeps the reader open, unlike dismissing an
        // unbought one.
        assertFalse(popup().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aGuestIsSentToLoginAndClosingTheBuyPopupLeavesTheReader() {
        ComicReadActivity activity = read(2, 203).get();
        waitUntil(() -> popup() != null && popup().isShowing());
        // For a guest, the balance field shows a login prompt instead of a number.
        assertEquals("请登录后查看", popupText(R.id.tvMyCoin));
        popup().getContentView().findViewById(R.id.btnBuy).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        popup().dismiss();
        // Dismissing the buy popup without buying finishes the reader.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void postsAndLikesComments() {
        newUser();
        ComicReadActivity reader = read(1, 101).get();
        waitUntil(() -> reader.findViewById(R.id.tvCommentNum).getVisibility() == View.VISIBLE);
        // The current count is read from the screen, so the test does not depend on how many
        // comments the chapter already has.
        int count = Integer.parseInt(text(reader, R.id.tvCommentNum));
        click(reader, R.id.btnWritComment);
        // An empty comment is refused with a toast and does not change the count.
        submitComment("");
        assertEquals(app.getString(R.string.please_input_comment), ShadowToast.getTextOfLatestToast());
        submitComment("开头就很好看");
        waitUntil(() -> String.valueOf(count + 1).equals(text(reader, R.id.tvCommentNum)));

        click(reader, R.id.btnComment);
        Intent intent = shadowOf(reader).getNextStartedActivity();
        // The comments screen is built from the intent the reader started, so it gets the same
        // work and chapter.
        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The list has one more row than before, with the newest comment at position 0.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count + 1);
        assertEquals("开头就很好看", comment(list, 0).getContent());

        // The oldest comment is another reader's.
        int likes = comment(list, count).getNum();
        row(list, count).findViewById(R.id.btnPraise).performClick();
        waitUntil(() -> comment(list, count).getIsPraise() == 1);
        assertEquals(likes + 1, comment(list, count).getNum());
        row(list, count).findViewById(R.id.btnPraise).performClick();
        // A second like is refused with a toast and does not change the count.
        assertEquals("您已点赞哦", ShadowToast.getTextOfLatestToast());
        assertEquals(likes + 1, comment(list, count).getNum());

        click(activity, R.id.btnWritComment);
        submitComment("第二条评论");
        waitUntil(() -> list.getAdapter().getItemCount() == count + 2);
        // A comment posted from the comments screen also goes to the top.
        assertEquals("第二条评论", comment(list, 0).getContent());
    }

    @Test
    public void searchShowsHotWordsThenWorksAndPosts() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class).putExtra("page", 1)).setup().get();
        RecyclerView hot = activity.findViewById(R.id.recyclerHot);
        // Waits for the four hot words before one is taken and clicked.
        waitUntil(() -> hot.getAdapter().getItemCount() == 4);
        // A hot word opens the results page on it.
        String word = ((WorkEntity) ((BaseQuickAdapter<?, ?>) hot.getAdapter()).getItem(0)).getTitle();
        row(hot, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Search2Activity.class.getName(), intent.getComponent().getClassName());

        click(activity, R.id.btnSearch);
        // Searching with empty text shows the hint toast and keeps the hot words visible.
        assertEquals(app.getString(R.string.search_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutHot).getVisibility());

        ((EditText) activity.findViewById(R.id.etSearch)).setText("星海");
        click(activity, R.id.btnSearch);
        RecyclerView works = activity.findViewById(R.id.recyclerWorks);
        waitUntil(() -> works.getAdapter().getItemCount() == 1);
        assertEquals("星海少年", ((WorkEntity) ((BaseQuickAdapter<?, ?>) works.getAdapter()).getItem(0)).getTitle());

        ((EditText) activity.findViewById(R.id.etSearch)).setText("壁纸");
        click(activity, R.id.btnSearch);
        click(activity, R.id.tabPosts);
        // The posts tab shows circleContainer, and posts finds its fragment's list there.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.circleContainer).getVisibility());
        waitUntil(() -> posts(activity) != null && !((BaseQuickAdapter<?, ?>) posts(activity).getAdapter()).getData().isEmpty());

        // The results page looks its word up at once.
        Search2Activity results = Robolectric.buildActivity(Search2Activity.class, intent).setup().get();
        RecyclerView found = results.findViewById(R.id.recyclerWorks);
        waitUntil(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(word, ((WorkEntity) ((BaseQuickAdapter<?, ?>) found.getAdapter()).getItem(0)).getTitle());
    }

    private ActivityController<ComicReadActivity> read(int workId, int chapterId) {
        Intent intent = new Intent(app, ComicReadActivity.class).putExtra("work_id", workId).putExtra("chapter_id", chapterId);
        return Robolectric.buildActivity(ComicReadActivity.class, intent).setup();
    }

    private PopupWindow popup() {
        // Returns the last popup shown anywhere in the app, or null before any popup has been
        // shown.
        return shadowOf(app).getLatestPopupWindow();
    }

    private String popupText(int id) {
        return ((TextView) popup().getContentView().findViewById(id)).getText().toString();
    }

    private void submitComment(String text) {
        ((EditText) popup().getContentView().findViewById(R.id.editComment)).setText(text);
        popup().getContentView().findViewById(R.id.btnSubmit).performClick();
    }

    private static RecyclerView pages(Activity activity) {
        return activity.findViewById(R.id.recycler);
    }

    private static RecyclerView posts(FragmentActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.circleContainer);
        // Returns null until the posts fragment is attached and has a view, so the waitUntil above
        // can poll safely.
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.recycler);
    }

    private static CommentEntity comment(RecyclerView list, int position) {
        return (CommentEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks, then lets the click's debounce end. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the tasks the click posted, so their effects are visible to the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view, float y) {
        // Down and up at the same point 10 ms apart with no movement make a tap in the horizontal
        // middle of the view.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, view.getWidth() / 2f, y, 0));
    }

    private static RecyclerView laidOut(RecyclerView recycler) {
        // Uses the same phone-sized area as the browse tests, so the rows and the tap point have
        // real coordinates.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    private static View row(RecyclerView recycler, int position) {
        // Lays the list out first, so the holder exists for any position that fits in the area.
        return laidOut(recycler).findViewHolderForAdapterPosition(position).itemView;
    }
}
