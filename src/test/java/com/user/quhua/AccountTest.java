/*
 * Drives the account screens through their real views against StubServer. Each test types into
 * fields, clicks buttons and uses waitUntil to wait for toasts, for the activity to finish or for
 * views to change. It then checks both SPUtil's stored user and what the server answers to a fresh
 * API login. Tests that need an existing account get one from newUser. Flows that create accounts
 * use freshMobile numbers, so they never meet an earlier registration.
 */
package com.user.quhua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.user.quhua.activity.ChangePwdActivity;
import com.user.quhua.activity.EditNicknameSexSummeryActivity;
import com.user.quhua.activity.EditUserInfoActivity;
import com.user.quhua.activity.ImproveUserInfoActivity;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.activity.ManagerSafeActivity;
import com.user.quhua.activity.RegisterActivity;
import com.user.quhua.activity.SetPasswordActivity;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.stub.StubServer;
import com.user.quhua.util.SPUtil;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Login, registration, passwords, account safety and the profile editors, against the server
 * stand-in.
 */
public class AccountTest extends AppTestBase {
    /**
     * A counter added to freshMobile numbers, so calls inside the same time bucket still differ.
     */
    private static int numbers;

    private static String freshMobile() {
        // With nanoTime % 1000000 = 123456 and numbers = 0, this gives 13600000000 + 12345600 =
        // 13612345600; results stay in the 136 range, apart from newUser's 139 numbers.
        return String.valueOf(13600000000L + System.nanoTime() % 1000000 * 100 + numbers++);
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String nextStarted(Activity activity) {
        // Also consumes that intent; if nothing was started, getNextStartedActivity returns null
        // and this throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static UserEntity serverLogin(String mobile, String password) {
        // Logs in straight through the API without touching SPUtil, to see what the server has
        // stored.
        return Http.getInstance().api.login(mobile, password).blockingFirst().getData();
    }

    @Test
    public void loginWithWrongThenRightPassword() {
        LoginActivity activity = start(LoginActivity.class);
        type(activity, R.id.etPhone, "13800000000");
        type(activity, R.id.etPassword, "wrong1");
        click(activity, R.id.btnConfirm);
        // Needs an account 13800000000 with password 123456 on StubServer; the registration test
        // relies on that same number already being taken.
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // A failed login must leave no token stored.
        assertNull(SPUtil.getToken());

        type(activity, R.id.etPassword, "123456");
        click(activity, R.id.btnConfirm);
        waitUntil(activity::isFinishing);
        assertEquals("13800000000", SPUtil.getUser().getMobile());
    }

    @Test
    public void registerWithCodeThenCompleteProfile() {
        String mobile = freshMobile();
        RegisterActivity activity = start(RegisterActivity.class);
        type(activity, R.id.etPhone, "13800000000");
        click(activity, R.id.btnNext);
        // The taken number is refused with a toast, and step two stays hidden.
        waitUntil(() -> activity.getString(R.string.register_phone_registered).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutStep2).getVisibility());
        type(activity, R.id.etPhone, mobile);
        click(activity, R.id.btnNext);
        waitUntil(() -> activity.findViewById(R.id.layoutStep2).getVisibility() == View.VISIBLE);
        type(activity, R.id.etPassword, "abc123");
        type(activity, R.id.etAgainPassword, "abc123");
        type(activity, R.id.etCode, "x");
        click(activity, R.id.btnConfirm);
        // A wrong code is rejected before any account is made, so no token is stored.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SPUtil.getToken());

        // StubServer.lastCode returns the code it issued for this number.
        type(activity, R.id.etCode, StubServer.lastCode(mobile));
        click(activity, R.id.btnConfirm);
        waitUntil(activity::isFinishing);
        // Registration hands over to ImproveUserInfoActivity, which the test then starts itself
        // from its class.
        assertEquals(ImproveUserInfoActivity.class.getName(), nextStarted(activity));
        assertEquals(mobile, SPUtil.getUser().getMobile());

        ImproveUserInfoActivity improve = start(ImproveUserInfoActivity.class);
        type(improve, R.id.etNickname, "新来的");
        click(improve, R.id.rbFemale);
        click(improve, R.id.btnConfirm);
        waitUntil(improve::isFinishing);
        // Sex 2 comes from the female radio button.
        assertEquals(2, SPUtil.getUser().getSex());
        // A fresh server login shows the nickname was saved on the server, not only locally.
        assertEquals("新来的", serverLogin(mobile, "abc123").getNickname());
    }

    /** A number new to the server is registered by its code, has no password, and is asked for one. */
    @Test
    public void loginByCodeRegistersAndAsksForPassword() {
        String mobile = freshMobile();
        LoginActivity activity = start(LoginActivity.class);
        click(activity, R.id.btnCodeMode);
        type(activity, R.id.etPhone, mobile);
        click(activity, R.id.btnGetCode);
        waitUntil(() -> StubServer.lastCode(mobile) != null);
        type(activity, R.id.etCode, StubServer.lastCode(mobile));
        click(activity, R.id.btnConfirm);
        waitUntil(activity::isFinishing);
        assertEquals(SetPasswordActivity.class.getName(), nextStarted(activity));
        assertEquals(1, SPUtil.getUser().getIspassword());

        SetPasswordActivity setPassword = start(SetPasswordActivity.class);
        type(setPassword, R.id.etPassword, "pass66");
        type(setPassword, R.id.etAgainPassword, "pass66");
        click(setPassword, R.id.btnConfirm);
        waitUntil(setPassword::isFinishing);
        // Once SetPasswordActivity saves a password, the flow continues to ImproveUserInfoActivity
        // and a fresh login reports 0 instead of the 1 seen before.
        assertEquals(ImproveUserInfoActivity.class.getName(), nextStarted(setPassword));
        assertEquals(0, serverLogin(mobile, "pass66").getIspassword());
    }

    @Test
    public void resetPasswordLogsInWithTheNewOne() {
        String mobile = newUser();
        // Clears the user that newUser stored, so the stored user checked at the end can only come
        // from the reset's own login.
        SPUtil.saveUser(null);
        LoginActivity activity = start(LoginActivity.class);
        click(activity, R.id.btnForget);
        type(activity, R.id.etPhone, mobile);
        click(activity, R.id.btnGetCode);
        waitUntil(() -> StubServer.lastCode(mobile) != null);
        type(activity, R.id.etCode, StubServer.lastCode(mobile));
        type(activity, R.id.etPassword, "reset77");
        click(activity, R.id.btnConfirm);
        waitUntil(activity::isFinishing);
        assertEquals(mobile, SPUtil.getUser().getMobile());
        assertEquals(mobile, serverLogin(mobile, "reset77").getMobile());
    }

    @Test
    public void changePasswordWithCodeToStoredNumber() {
        String mobile = newUser();
        ChangePwdActivity activity = start(ChangePwdActivity.class);
        // No number is typed: the code goes to the logged-in user's mobile, which is where
        // lastCode(mobile) finds it.
        click(activity, R.id.btnGetCode);
        waitUntil(() -> StubServer.lastCode(mobile) != null);
        type(activity, R.id.etCode, StubServer.lastCode(mobile));
        type(activity, R.id.etPassword, "changed8");
        type(activity, R.id.etAgainPassword, "changed8");
        click(activity, R.id.btnConfirmChange);
        waitUntil(activity::isFinishing);
        // A successful server login with the new password is the proof of the change.
        assertEquals(mobile, serverLogin(mobile, "changed8").getMobile());
    }

    @Test
    public void editNicknameAndSex() {
        String mobile = newUser();
        // The type extra selects which field the shared editor screen edits.
        EditNicknameSexSummeryActivity nickname = Robolectric.buildActivity(EditNicknameSexSummeryActivity.class,
                new Intent().putExtra("type", EditNicknameSexSummeryActivity.TYPE_NICKNAME)).setup().get();
        type(nickname, R.id.etValue, "画师小王");
        click(nickname, R.id.btnConfirm);
        waitUntil(nickname::isFinishing);
        assertEquals("画师小王", SPUtil.getUser().getNickname());
        // newUser registered the account with 123456, so that password still logs in.
        assertEquals("画师小王", serverLogin(mobile, "123456").getNickname());

        EditNicknameSexSummeryActivity sex = Robolectric.buildActivity(EditNicknameSexSummeryActivity.class,
                new Intent().putExtra("type", EditNicknameSexSummeryActivity.TYPE_SEX)).setup().get();
        click(sex, R.id.rbFemale);
        click(sex, R.id.btnConfirm);
        waitUntil(sex::isFinishing);
        assertEquals(2, SPUtil.getUser().getSex());
        // Saving the sex leaves the nickname unchanged.
        assertEquals("画师小王", SPUtil.getUser().getNickname());
    }

    @Test
    public void accountSafetyShowsPhoneUnbindsWeChatAndBindsAnotherPhone() {
        String mobile = newUser();
        // The third-party binding is made through the API before the screen opens, so the screen
        // loads with WeChat shown as bound.
        Http.getInstance().api.bindThirdParty(SPUtil.getToken(), "wx-" + mobile, null, null).blockingFirst();
        ManagerSafeActivity activity = start(ManagerSafeActivity.class);
        TextView weChat = activity.findViewById(R.id.tvWeChat);
        waitUntil(() -> weChat.getText().toString().contains("已绑定"));
        assertTrue(((TextView) activity.findViewById(R.id.tvPhone)).getText().toString().contains(mobile));

        // Tapping the bound WeChat row unbinds it.
        weChat.performClick();
        waitUntil(() -> weChat.getText().toString().contains("未绑定"));

        String phone = freshMobile();
        activity.findViewById(R.id.tvPhone).performClick();
        // The phone row opens an AlertDialog with its own phone and code fields and a positive
        // button that submits the new number.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPhone)).setText(phone);
        dialog.findViewById(R.id.btnGetCode).performClick();
        waitUntil(() -> StubServer.lastCode(phone) != null);
        ((EditText) dialog.findViewById(R.id.etCode)).setText(StubServer.lastCode(phone));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ((TextView) activity.findViewById(R.id.tvPhone)).getText().toString().contains(phone));
        // The new number replaces the stored user's mobile as well as the row's text.
        assertEquals(phone, SPUtil.getUser().getMobile());
    }

    @Test
    public void avatarUploadServesThePickedPicture() {
        newUser();
        EditUserInfoActivity activity = start(EditUserInfoActivity.class);
        click(activity, R.id.btnAvatar);
        // The avatar tap starts a picker for a result; the test answers it itself with a content
        // URI whose bytes are registered below.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/picture/2");
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{4, 5, 6}));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // Waits until the stored thumb becomes a server URL containing upload, then fetches that
        // URL to compare the bytes.
        waitUntil(() -> SPUtil.getUser().getThumb().contains("upload"));
        assertArrayEquals(new byte[]{4, 5, 6}, fetch(SPUtil.getUser().getThumb()));
    }
}
