/*
 * Checks helpers that need no server: input validation messages, the reading record and post
 * history in SQLHelper, dismissing a LoadingDialog that was never shown, the
 * first-launch-of-version flag, and the three-zone tap view of the reader. It runs on Robolectric,
 * so the database, preferences and views have an Android environment. post and ids build and read
 * CircleMsgEntity values for the history test.
 */
package com.user.quhua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.user.quhua.dialog.LoadingDialog;
import com.user.quhua.helper.SQLHelper;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.util.VerifyInputUtil;
import com.user.quhua.util.VersionUtil;
import com.user.quhua.widget.ReadThreeClickView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void inputChecksAnswerAMessageOrNull() {
        assertEquals("请输入手机号", VerifyInputUtil.checkMobile(null));
        // Ten digits are rejected for format, and eleven pass.
        assertEquals("手机号格式不正确", VerifyInputUtil.checkMobile("1380000000"));
        assertNull(VerifyInputUtil.checkMobile("13800000000"));
        assertEquals("请输入验证码", VerifyInputUtil.checkCode(""));
        assertNull(VerifyInputUtil.checkCode("1234"));
        assertEquals("请输入密码", VerifyInputUtil.checkPassword("", ""));
        // Checks run in order: empty, then length, then match. Five characters fail the 6-16
        // length rule before the two inputs are compared.
        assertEquals("密码长度为6-16位", VerifyInputUtil.checkPassword("12345", "12345"));
        assertEquals("两次输入的密码不一致", VerifyInputUtil.checkPassword("123456", "123457"));
        assertNull(VerifyInputUtil.checkPassword("123456", "123456"));
    }

    @Test
    public void readRecordKeepsTheLastChapterOfEachWorkNewestFirst() {
        SQLHelper sql = SQLHelper.getInstance();
        assertNull(sql.getWork(5));
        // A null first argument records a work not yet in the table. The existing WorkEntity is
        // passed to update it.
        sql.saveReadRecord(null, 5, "Work", "thumb", "Chapter 1", 11);
        sql.saveReadRecord(null, 6, "Other", "thumb6", "Chapter 1", 21);
        sql.saveReadRecord(sql.getWork(5), 5, "Work", "thumb", "Chapter 2", 12);

        WorkEntity work = sql.getWork(5);
        assertEquals("Work", work.getTitle());
        assertEquals(12, work.getReadChapterId());
        assertEquals("Chapter 2", work.getReadChapterTitle());
        List<WorkEntity> history = sql.getHistoryList();
        assertEquals(2, history.size());
        // Work 5 was written last, so it heads the history, and it appears only once despite two
        // records.
        assertEquals(5, history.get(0).getId());
    }

    @Test
    public void postHistoryPutsTheLastSeenFirstAndDeletes() {
        SQLHelper sql = SQLHelper.getInstance();
        CircleMsgEntity first = post(1), second = post(2);
        sql.saveHistory(first);
        sql.saveHistory(second);
        // Saving post 1 again moves it to the front without duplicating it, giving the order 1, 2.
        sql.saveHistory(first);
        assertEquals(Arrays.asList(1, 2), ids(sql.queryHistory()));
        sql.deleteHistory(first);
        assertEquals(Arrays.asList(2), ids(sql.queryHistory()));
    }

    @Test
    public void aLoadingDialogThatWasNeverShownDismissesQuietly() {
        LoadingDialog dialog = new LoadingDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onlyTheFirstLaunchOfAVersionCounts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(VersionUtil.isFirstLaunchOfVersion(activity));
        // The first call records the version, so the second returns false.
        assertFalse(VersionUtil.isFirstLaunchOfVersion(activity));
    }

    @Test
    public void tapsOnTheThreeThirdsOfTheReader() {
        ReadThreeClickView view = new ReadThreeClickView(RuntimeEnvironment.getApplication(), null);
        // With a height of 900, the thirds split at 300 and 600. So y 100 is previous, 450 is
        // center, and 800 and 810 are next.
        view.layout(0, 0, 300, 900);
        List<String> taps = new ArrayList<>();
        view.setOnClickThreeSpaceListener(new ReadThreeClickView.OnClickThreeSpaceListener() {
            @Override
            public void onClickPrevious() {
                taps.add("previous");
            }

            @Override
            public void onClickCenter() {
                taps.add("center");
            }

            @Override
            public void onClickNext() {
                taps.add("next");
            }
        });
        for (int y : new int[]{100, 450, 800, 810}) {
            long time = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 150, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 150, y, 0));
        }
        // A drag is no tap.
        long time = SystemClock.uptimeMillis();
        // Pressing at 800 and releasing at 400 after a move counts as a drag, and no callback
        // fires.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 150, 800, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 150, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 150, 400, 0));
        assertEquals(Arrays.asList("previous", "center", "next", "next"), taps);
    }

    private static CircleMsgEntity post(int articleId) {
        // Gson fills only articleId, which is all the history test compares.
        return new Gson().fromJson("{\"articleId\":" + articleId + "}", CircleMsgEntity.class);
    }

    private static List<Integer> ids(List<CircleMsgEntity> posts) {
        List<Integer> ids = new ArrayList<>();
        for (CircleMsgEntity post : posts) {
            ids.add(post.getArticleId());
        }
        return ids;
    }
}
