/*
 * Covers the user-center tab and the screens it leads to: sign-in, signature editing, entry
 * buttons, following and reporting another user, messages, the wallet and VIP purchase. All of it
 * runs against StubServer. Screens are built with Robolectric, either directly or through open,
 * which runs a screen's static start method from a bare host activity. serverCenter and direct API
 * calls read StubServer's state back, to confirm that a change reached it and not only the UI.
 * awaitDialog and waitUntil wait for asynchronous replies and dialogs.
 */
package com.user.quhua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.user.quhua.activity.EditNicknameSexSummeryActivity;
import com.user.quhua.activity.EditUserInfoActivity;
import com.user.quhua.activity.FollowedActivity;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.activity.MessageActivity;
import com.user.quhua.activity.MyArticleActivity;
import com.user.quhua.activity.MyCommentActivity;
import com.user.quhua.activity.PurchaseVipActivity;
import com.user.quhua.activity.SetActivity;
import com.user.quhua.activity.UserHomeActivity;
import com.user.quhua.activity.UserListActivity;
import com.user.quhua.activity.WalletActivity;
import com.user.quhua.base.App;
import com.user.quhua.contract.UserListContract;
import com.user.quhua.model.entity.FansEntity;
import com.user.quhua.model.entity.MessageEntity;
import com.user.quhua.model.entity.SelfCenterEntity;
import com.user.quhua.model.entity.WalletEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The user center tab, messages, other users' homes and lists, wallet and VIP, against the server
 * stand-in.
 */
public class UserCenterTest extends AppTestBase {

    /** Opens the user-center tab of the main screen and returns its view. */
    private static View openMyself() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMyself).performClick();
        // Idling the main looper lets the tab's fragment transaction run, so the fragment and its
        // view exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
    }

    /** Starts the screen that starter opens from another screen, with the intent it builds. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> type, Consumer<Activity> starter) {
        // A bare Activity serves as host, so the intent built by the screen's start method, extras
        // included, can be read from its shadow and used to build the screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> BaseQuickAdapter<T, ?> adapter(Activity activity) {
        return (BaseQuickAdapter<T, ?>) ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter();
    }

    private static SelfCenterEntity serverCenter() {
        // This reads the user center straight from the API with the stored token, blocking until
        // the first reply.
        return Http.getInstance().api.getSelfCenter(SPUtil.getToken()).blockingFirst().getData();
    }

    private static Dialog awaitDialog(int viewId) {
        // All three conditions are required, so an older or closed dialog that lacks the view
        // never matches.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void signInOnceADay() {
        newUser();
        View myself = openMyself();
        myself.findViewById(R.id.btnCheckIn).performClick();
        // The check-in button opens a detail dialog holding btnSign.
        Dialog detail = awaitDialog(R.id.btnSign);
        detail.findViewById(R.id.btnSign).performClick();
        waitUntil(() -> "签到成功，积分+5".equals(ShadowToast.getTextOfLatestToast()));
        // The integral on the tab goes from 0 to 5 once the refresh after the sign-in arrives.
        waitUntil(() -> "5".equals(text(myself, R.id.tvIntegralNum)));
        // the refresh after it keeps the day signed
        assertFalse(detail.findViewById(R.id.btnSign).isEnabled());
        // the day of the sign-in is kept for the user, so the tab shows it as done
        long signed = (long) SPUtil.get(App.getAppContext(), SPUtil.getUser().getIdnumber() + "sign_today", 0L);
        // Dividing milliseconds by 86400000 gives a UTC day number. For example, 172800000 ms and
        // 259199999 ms both give day 2, so the stored time only has to fall on today.
        assertEquals(System.currentTimeMillis() / 86400000, signed / 86400000);

        myself.findViewById(R.id.btnCheckIn).performClick();
        // A second sign-in on the same day is refused, and the server's integral stays at 5.
        awaitDialog(R.id.btnSign).findViewById(R.id.btnSign).performClick();
        waitUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, serverCenter().getIntegral());
    }

    @Test
    public void editSignature() {
        newUser();
        View myself = openMyself();
        // viewHasMsg becoming visible is used as the sign that the center data has loaded, before
        // the signature is checked.
        waitUntil(() -> myself.findViewById(R.id.viewHasMsg).getVisibility() == View.VISIBLE);
        // A new user shows the default signature from the user_sign string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_sign), text(myself, R.id.tvAutograph));
        myself.findViewById(R.id.tvAutograph).performClick();
        // The signature dialog comes from the com.lanlazo library, so its ids are taken from that
        // R class.
        Dialog dialog = awaitDialog(com.lanlazo.R.id.etContent);
        ((EditText) dialog.findViewById(com.lanlazo.R.id.etContent)).setText("每天画一点");
        dialog.findViewById(com.lanlazo.R.id.confirm_button).performClick();
        waitUntil(() -> "每天画一点".equals(text(myself, R.id.tvAutograph)));
        // The new signature must be stored on the server as well as shown on the tab.
        assertEquals("每天画一点", serverCenter().getSign());

        myself.findViewById(R.id.imgHead).performClick();
        // Tapping the head picture starts EditUserInfoActivity from the main screen, and the
        // activity is built from that intent.
        Intent edit = shadowOf((Activity) myself.getContext()).getNextStartedActivity();
        EditUserInfoActivity profile = Robolectric.buildActivity(EditUserInfoActivity.class, edit).setup().get();
        assertEquals("简介：每天画一点", text(profile.getWindow().getDecorView(), R.id.tvSummary));
        // The summary editor opened with TYPE_SUMMARY is prefilled with the saved signature.
        EditNicknameSexSummeryActivity editor = open(EditNicknameSexSummeryActivity.class,
                host -> EditNicknameSexSummeryActivity.start(host, EditNicknameSexSummeryActivity.TYPE_SUMMARY));
        assertEquals("每天画一点", text(editor.getWindow().getDecorView(), R.id.etValue));
    }

    @Test
    public void centerEntriesOpenTheirScreensOnceLoggedIn() {
        View loggedOut = openMyself();
        // While logged out, the wallet entry sends the user to LoginActivity instead.
        loggedOut.findViewById(R.id.btnMyWallet).performClick();
        Activity main = (Activity) loggedOut.getContext();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();

        newUser();
        View myself = openMyself();
        Activity activity = (Activity) myself.getContext();
        waitUntil(() -> myself.findViewById(R.id.viewHasMsg).getVisibility() == View.VISIBLE);
        // ids and screens are parallel arrays: tapping ids[i] must start screens[i].
        int[] ids = {R.id.btnMyWallet, R.id.vipBuy, R.id.btnMyMsg, R.id.btnMyComments, R.id.btnPost, R.id.btnMyFollow,
                R.id.btnFans, R.id.btnGoHome, R.id.btnSet, R.id.imgHead};
        Class<?>[] screens = {WalletActivity.class, PurchaseVipActivity.class, MessageActivity.class, MyCommentActivity.class,
                MyArticleActivity.class, FollowedActivity.class, UserListActivity.class, UserHomeActivity.class,
                SetActivity.class, EditUserInfoActivity.class};
        for (int i = 0; i < ids.length; i++) {
            myself.findViewById(ids[i]).performClick();
            // Idling after each click lets the start run before its intent is read, so each
            // assertion sees its own intent.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void followUserThenFindThemAmongTheirFansAndUnfollow() {
        newUser();
        // User 2 is opened, and their nickname confirms the profile has loaded.
        UserHomeActivity home = open(UserHomeActivity.class, host -> UserHomeActivity.start(host, 2));
        View root = home.getWindow().getDecorView();
        waitUntil(() -> "画师阿明".equals(text(root, R.id.tvNickname)));
        assertEquals("+关注", text(root, R.id.btnFollow));
        String fansNum = text(root, R.id.tvFansNum);
        home.findViewById(R.id.btnFollow).performClick();
        waitUntil(() -> "已关注".equals(text(root, R.id.btnFollow)));
        // substring(3) drops the three-character prefix before the count. For example, a count of
        // 10 must become 11 after following.
        waitUntil(() -> ("粉丝 " + (Integer.parseInt(fansNum.substring(3)) + 1)).equals(text(root, R.id.tvFansNum)));

        UserListActivity fans = open(UserListActivity.class, host -> UserListActivity.start(host, UserListContract.Type.FANS, 2));
        BaseQuickAdapter<FansEntity, ?> list = adapter(fans);
        long me = SPUtil.getUser().getUid();
        // The current user's uid must appear among user 2's fans.
        waitUntil(() -> list.getData().stream().anyMatch(f -> f.getUid() == me));

        home.findViewById(R.id.btnFollow).performClick();
        waitUntil(() -> "+关注".equals(text(root, R.id.btnFollow)));
        // Tapping follow again unfollows, and the fan count returns to its original text.
        waitUntil(() -> fansNum.equals(text(root, R.id.tvFansNum)));
        // The server must report isFollow 0 again.
        assertEquals(0, Http.getInstance().api.getUserHome(SPUtil.getToken(), 2).blockingFirst().getData().getIsFollow());
    }

    @Test
    public void reportUserWithAReportType() {
        newUser();
        UserHomeActivity home = open(UserHomeActivity.class, host -> UserHomeActivity.start(host, 2));
        home.findViewById(R.id.btnReport).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Choosing the first report type sends the report.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void messageList() {
        newUser();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        BaseQuickAdapter<MessageEntity, ?> list = adapter(activity);
        waitUntil(() -> list.getData().size() == 1);
        assertEquals("欢迎来到漫画社区", list.getData().get(0).getTitle());
        // Opening the message list marks the messages read, so haveMsg on the server drops to 0.
        waitUntil(() -> serverCenter().getHaveMsg() == 0);
    }

    @Test
    public void walletTopUpIsLeftUnpaid() {
        newUser();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        BaseQuickAdapter<WalletEntity.FullXcoinsBean, ?> items = adapter(wallet);
        // The wallet lists four top-up items.
        waitUntil(() -> items.getData().size() == 4);
        RecyclerView recycler = wallet.findViewById(R.id.recycler);
        // Layout is needed so the view holder at position 1 exists and can be clicked.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Choosing item 1 sets the total to 30 and the popup to 300 coins.
        assertEquals("￥ 30", ((TextView) wallet.findViewById(R.id.totalPrice)).getText().toString());
        wallet.findViewById(R.id.btnFullNow).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("300 X币", text(popup.getContentView(), R.id.tvXCoinNum));
        popup.getContentView().findViewById(R.id.btnPay).performClick();
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // No payment went through, so the server balance stays 0.
        assertEquals(0, Http.getInstance().api.getWallet(SPUtil.getToken()).blockingFirst().getData().getXcoin());
    }

    @Test
    public void vipScreenOffersOnlyVipItems() {
        newUser();
        PurchaseVipActivity vip = Robolectric.buildActivity(PurchaseVipActivity.class).setup().get();
        BaseQuickAdapter<WalletEntity.FullXcoinsBean, ?> list = adapter(vip);
        waitUntil(() -> !list.getData().isEmpty());
        // Only one VIP item is listed, and it is selected before any tap.
        assertEquals(1, list.getData().size());
        assertTrue(list.getData().get(0).isSelected());
        vip.findViewById(R.id.btnPurchaseVip).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("月度会员", text(popup.getContentView(), R.id.tvXCoinNum));
        popup.getContentView().findViewById(R.id.btnPay).performClick();
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
    }
}
