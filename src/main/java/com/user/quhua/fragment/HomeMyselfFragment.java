/*
 * Shows the "my profile" tab: user identity from locally saved login data, counters and flags from
 * a server profile, and entry points to account screens. On each start, the presenter refreshes
 * and pushes the profile through showSelfCenter, which caches it in selfCenter. Buttons that need
 * a user id read that cache and do nothing until it is loaded. Check-in is a round trip: the click
 * asks the presenter for sign info, showSignInfo opens a dialog whose confirm calls
 * presenter.signIn, and setSignedIn updates both the page and the still-open dialog.
 */
package com.user.quhua.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.wave.MultiWaveHeader;
import com.user.quhua.R;
import com.user.quhua.activity.EditUserInfoActivity;
import com.user.quhua.activity.FollowedActivity;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.activity.MainActivity;
import com.user.quhua.activity.MessageActivity;
import com.user.quhua.activity.MyArticleActivity;
import com.user.quhua.activity.MyCommentActivity;
import com.user.quhua.activity.OwnWorksActivity;
import com.user.quhua.activity.PurchaseVipActivity;
import com.user.quhua.activity.SetActivity;
import com.user.quhua.activity.UserHomeActivity;
import com.user.quhua.activity.UserListActivity;
import com.user.quhua.activity.WalletActivity;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.base.BaseFragment;
import com.user.quhua.contract.UserCenterContract;
import com.user.quhua.contract.UserListContract;
import com.user.quhua.helper.ShareHelper;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.model.entity.SelfCenterEntity;
import com.user.quhua.model.entity.SignEntity;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.presenter.HomeMyselfPresenter;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ThirdAppUtil;
import com.user.quhua.util.ToastUtil;
import com.user.quhua.view_holder.CheckDetailViewHolder;
import com.lanlazo.InputDialog;

public class HomeMyselfFragment extends BaseFragment<HomeMyselfPresenter> implements UserCenterContract.View {

    @BindView(R.id.imgHead)
    RoundedImageView mImgHead;
    @BindView(R.id.imgSelfBanner)
    ImageView mImgSelfBanner;
    @BindView(R.id.imgAuthor)
    ImageView mImgAuthor;
    @BindView(R.id.tvNickname)
    TextView mTvNickname;
    @BindView(R.id.btnWorks)
    View mBtnWorks;
    @BindView(R.id.tvIntegralNum)
    TextView mTvIntegralNum;
    @BindView(R.id.tvCoinNum)
    TextView mTvCoinNum;
    @BindView(R.id.imgMember)
    ImageView mImgMember;
    @BindView(R.id.tvFansNum)
    TextView mTvFansNum;
    @BindView(R.id.tvPraisesNum)
    TextView mTvPraisesNum;
    @BindView(R.id.tvPost)
    TextView mTvPost;
    @BindView(R.id.tvWorksNum)
    TextView mTvWorksNum;
    @BindView(R.id.btnTask)
    TextView tvTask;
    @BindView(R.id.tipButtonBarMyMsg)
    View tipButtonBarMyMsg;
    @BindView(R.id.imgCheckInGirl)
    ImageView mImgCheckInGirl;
    @BindView(R.id.imgCheckIn)
    ImageView mImgCheckIn;
    @BindView(R.id.waveHeader)
    MultiWaveHeader mMultiWaveHeader;
    @BindView(R.id.btnGoLogin)
    ImageView mBtnGoLogin;
    @BindView(R.id.tvUserID)
    TextView mTvUserID;
    @BindView(R.id.btnCheckIn)
    View mBtnCheckIn;
    @BindView(R.id.btnMyWeiXin)
    View mBtnMyWeiXin;
    @BindView(R.id.tvAutograph)
    TextView tvAutograph;
    @BindView(R.id.viewHasMsg)
    View mViewHasMsg;

    /**
     * Last profile from the presenter; null before the first load.
     */
    private SelfCenterEntity selfCenter;
    /**
     * Kept so setSignedIn can update the dialog opened by showSignInfo.
     */
    private CheckDetailViewHolder checkDetailHolder;

    /**
     * Ignores empty URLs and opens anything else with a view intent. Failures such as no app being
     * able to handle the link are caught and only printed.
     */
    private void openUrl(String url) {

        if (TextUtils.isEmpty(url)) return;

        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the account name string to the clipboard and then asks for confirmation; confirming
     * opens the chat app through ThirdAppUtil and closes the dialog.
     */
    private void copyWeChatAccount() {
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(getString(R.string.wx_gzh));
        InputDialog confirmDialog = new InputDialog(getActivity());
        confirmDialog.setMessage(getString(R.string.copy_wx_gzh_success)).setConfirmListener(dialog -> {
            ThirdAppUtil.openWeChat(getActivity());
            dialog.dismiss();
        }).show();

    }

    /**
     * Editable dialog limited to 30 characters; the entered text goes straight to
     * presenter.editSign.
     */
    private void editSign() {
        new InputDialog(getActivity()).setMessage(getString(R.string.edit_sign)).enableEdit().setMaxLength(30)
                .setHint(getString(R.string.user_sign)).setConfirmListener(dialog -> {
                    presenter.editSign(dialog.getInput());
                    dialog.dismiss();
                }).show();
    }

    /**
     * Runs on every resume so the header reflects the saved login after returning from the login
     * or edit screens. Logged out, it shows placeholders and the login icon. Logged in, it leaves
     * the login button icon for showSelfCenter to set by membership level.
     */
    private void refreshUserInfo() {
        UserEntity entity = SPUtil.getUser();
        if (entity == null) {
            mImgHead.setImageResource(R.mipmap.default_head);
            mTvNickname.setText(R.string.welcome);
            mBtnGoLogin.setImageResource(R.mipmap.ic_go_login);
            mTvUserID.setText(R.string.you_no_login);
        } else {
            PicLoad.loadHead(getActivity(), entity.getThumb(), mImgHead);
            mTvNickname.setText(entity.getNickname());
            mTvUserID.setText(String.format("ID：%s", entity.getIdnumber()));
        }
    }

    /**
     * An id of 0 counts as "no profile loaded", same as null.
     */
    private boolean isSelfCenterEmpty() {
        return selfCenter == null || selfCenter.getId() == 0;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_home_myself;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mMultiWaveHeader.setWaves("70,25,1.4,1.4,-26\n" +
                "100,5,1.4,1.2,15\n" +
                "420,0,1.15,1,-10");

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @OnClick({R.id.tvUserID, R.id.tvNickname, R.id.btnGoLogin, R.id.vipBuy, R.id.imgHead,
            R.id.btnCoin, R.id.btnIntegral, R.id.btnWorks, R.id.btnPost, R.id.btnMySina,
            R.id.btnMyWeiXin, R.id.btnShare, R.id.btnSet, R.id.btnMyMsg, R.id.btnMyWallet,
            R.id.btnMyFollow, R.id.btnMyComments, R.id.btnCheckIn, R.id.btnPraises, R.id.btnFans,
            R.id.btnGoHome, R.id.btnTask, R.id.btnGoAppStore, R.id.tvAutograph})
    public void onViewClicked(View view) {
        // Only the ids listed below are gated behind login. The others fall through to the switch
        // even when logged out: external links, share, settings, VIP purchase, the app store entry
        // and signature editing.
        int id = view.getId();
        // these entries need a logged-in user
        if (!App.isLogin()) {
            if (id == R.id.btnCoin || id == R.id.btnIntegral || id == R.id.btnPost || id == R.id.btnWorks
                    || id == R.id.imgHead || id == R.id.tvNickname || id == R.id.btnMyMsg || id == R.id.btnMyWallet
                    || id == R.id.btnMyFollow || id == R.id.btnMyComments || id == R.id.tvUserID || id == R.id.btnCheckIn
                    || id == R.id.btnPraises || id == R.id.btnFans || id == R.id.btnGoHome) {
                LoginActivity.start(getActivity());
                return;
            }
        }
        switch (id) {
            case R.id.btnIntegral:
                ToastUtil.getInstance().show("敬请期待");
                break;
            case R.id.btnWorks:
                OwnWorksActivity.start(getActivity());
                break;
            case R.id.btnPost:
                MyArticleActivity.start(getActivity());
                break;
            case R.id.btnMySina:
                openUrl("https://m.weibo.cn/u/1000000000?jumpfrom=weibocom");
                break;
            case R.id.btnMyWallet:
            case R.id.btnCoin:
                WalletActivity.start(getActivity());
                break;
            case R.id.btnGoAppStore:
                SetActivity.startForAppStore(getActivity());
                break;
            case R.id.btnMyWeiXin:
                copyWeChatAccount();
                break;
            case R.id.vipBuy:
            case R.id.btnGoLogin:
                PurchaseVipActivity.start(getActivity());
                break;
            case R.id.imgHead:
            case R.id.tvNickname:
            case R.id.tvUserID:
                EditUserInfoActivity.start(getActivity());
                break;
            // Shows a wait indicator while sign info loads; the result arrives in showSignInfo.
            case R.id.btnCheckIn:
                WaitHelper.show(getActivity());
                presenter.loadSignInfo();
                break;
            case R.id.btnMyMsg:
                MessageActivity.start(getActivity());
                break;
            // Fans, praises, user home and following need the server user id, so they silently do
            // nothing until showSelfCenter has run.
            case R.id.btnFans:
                if (isSelfCenterEmpty()) break;
                UserListActivity.start(getActivity(), UserListContract.Type.FANS, selfCenter.getId());
                break;
            case R.id.btnPraises:
                if (isSelfCenterEmpty()) break;
                showPraiseCount();
                break;
            case R.id.btnGoHome:
                if (isSelfCenterEmpty()) break;
                UserHomeActivity.start(getActivity(), selfCenter.getId());
                break;
            case R.id.btnMyFollow:
                if (isSelfCenterEmpty()) break;
                FollowedActivity.start(getActivity(), selfCenter.getId());
                break;
            case R.id.btnMyComments:
                MyCommentActivity.start(getActivity());
                break;
            case R.id.btnSet:
                SetActivity.start(getActivity());
                break;
            case R.id.btnShare:
                ShareHelper.share((BaseActivity) getActivity());
                break;
            case R.id.btnTask:
                ToastUtil.getInstance().show("敬请期待!");
                break;
            case R.id.tvAutograph:
                editSign();
                break;
        }
    }

    /**
     * Dialog combining the saved user's nickname with the praise count from the cached profile.
     */
    @Override
    public void showPraiseCount() {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_praise);
        ((TextView) dialog.findViewById(R.id.content)).setText(String.format("\"%s\"共获得 %s 个赞", SPUtil.getUser().getNickname(), selfCenter.getPraiseNum()));
        dialog.findViewById(R.id.btnConfirm).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Sets the main screen check-in tip and shows the not-yet-checked-in artwork.
     */
    @Override
    public void showNotSignedIn() {
        MainActivity.setCheckInTip(getContext(), true);
        mImgCheckInGirl.setImageResource(R.mipmap.bg_check_in);
        mImgCheckIn.setImageResource(R.drawable.ic_check_in_start);
    }

    /**
     * Caches the profile and shares its id and signature app-wide through App. Author flag 1 shows
     * the works entry and author badge. Any VIP value above 1 picks the VIP icons, so 0 and 1 both
     * show the ordinary ones. An empty signature shows placeholder text but is stored as an empty
     * string. A positive message count turns on both the main screen tip and the local dot.
     */
    @Override
    public void showSelfCenter(SelfCenterEntity selfCenterEntity) {
        this.selfCenter = selfCenterEntity;
        App.getInstance().setUserId(selfCenter.getId());
        mBtnWorks.setVisibility(selfCenterEntity.getIsAuthor() == 1 ? View.VISIBLE : View.GONE);
        mImgAuthor.setVisibility(selfCenterEntity.getIsAuthor() == 1 ? View.VISIBLE : View.GONE);
        mImgMember.setImageResource(selfCenterEntity.getIsVip() > 1 ? R.mipmap.ic_members_vip : R.mipmap.ic_members_normal);
        mBtnGoLogin.setImageResource(selfCenterEntity.getIsVip() > 1 ? R.mipmap.user_type_vip : R.mipmap.user_type_ordinary);
        mTvFansNum.setText(String.valueOf(selfCenterEntity.getFansNum()));
        mTvPraisesNum.setText(String.valueOf(selfCenterEntity.getPraiseNum()));
        mTvCoinNum.setText(String.valueOf(selfCenterEntity.getXcoin()));
        mTvIntegralNum.setText(String.valueOf(selfCenterEntity.getIntegral()));
        mTvWorksNum.setText(String.valueOf(selfCenterEntity.getWorks()));
        mTvPost.setText(String.valueOf(selfCenterEntity.getArticleNum()));
        tvAutograph.setText(TextUtils.isEmpty(selfCenterEntity.getSign()) ? getString(R.string.user_sign) : selfCenterEntity.getSign());
        App.getInstance().setSign(TextUtils.isEmpty(selfCenterEntity.getSign()) ? "" : selfCenterEntity.getSign());
        if (selfCenterEntity.getHaveMsg() > 0) {
            MainActivity.setMsgTip(getContext(), true);
        } else {
            MainActivity.setMsgTip(getContext(), false);
        }
        mViewHasMsg.setVisibility(selfCenterEntity.getHaveMsg() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call builds a fresh dialog holder, starting in the unsigned state; its confirm callback
     * triggers presenter.signIn.
     */
    @Override
    public void showSignInfo(SignEntity entity) {
        checkDetailHolder = new CheckDetailViewHolder(getActivity(), entity, holder -> {
            presenter.signIn();
        });
        checkDetailHolder.setSigned(false);
        CheckDetailViewHolder.Companion.show(getActivity(), checkDetailHolder);
    }

    /**
     * Switches the page to the checked-in artwork and clears the main screen tip whatever the
     * outcome. Only the open dialog receives the success flag.
     */
    @Override
    public void setSignedIn(boolean success) {
        MainActivity.setCheckInTip(getContext(), false);
        mImgCheckInGirl.setImageResource(R.mipmap.bg_checked_in);
        mImgCheckIn.setImageResource(R.drawable.ic_check_in_finish);
        if (checkDetailHolder != null) {
            checkDetailHolder.setSigned(success);
        }
    }

    /**
     * Reloads the profile each time the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.onRefresh();
    }

    /**
     * Lets the host ask for a refresh; it is skipped before the presenter exists or while the
     * fragment is hidden.
     */
    public void reloadData() {
        if (presenter == null || isHidden()) return;
        presenter.onRefresh();
    }
}
