/*
 * VIP purchase screen. It shows login state and the wallet's VIP packages in a single-column list,
 * lets the user pick one and pay. showWallet, fed by the presenter's loadWallet, filters the
 * packages and preselects the first. The purchase buttons open a pay-type popup whose choice calls
 * recharge, and the presenter answers through showPayUrl, which hands the order to PayHelper. On
 * payment success the screen either finishes, when started with close_page, or reloads the wallet.
 * closePage survives recreation through the generated save-state helper.
 */
package com.user.quhua.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.user.quhua.R;
import com.user.quhua.adapter.WalletAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.WalletContract;
import com.user.quhua.helper.DateFormatHelper;
import com.user.quhua.helper.PayHelper;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.entity.WalletEntity;
import com.user.quhua.popupwindow.PayTypePopupWindow;
import com.user.quhua.presenter.WalletPresenter;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ToastUtil;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.ArrayList;
import java.util.List;

public class PurchaseVipActivity extends BaseActivity<WalletPresenter> implements WalletContract.WalletView {
    @BindView(R.id.topBg)
    ImageView mTopBg;
    @BindView(R.id.imgHead)
    RoundedImageView mImgHead;
    @BindView(R.id.tvNickname)
    TextView mTvNickname;
    @BindView(R.id.tvVipInfo)
    TextView mTvVipInfo;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoLogin)
    TextView mTvNoLogin;
    @BindView(R.id.btnTopRight)
    ImageView mBtnTopRight;
    @BindView(R.id.btnPurchaseVip)
    Button mBtnPurchaseVip;

    private WalletAdapter walletAdapter;
    private PayTypePopupWindow buyPopupWindow;
    /**
     * Currently chosen package; null until showWallet runs, so purchase does nothing before data
     * arrives.
     */
    private WalletEntity.FullXcoinsBean selectedXcoins;
    /**
     * Restored in onCreate and saved in onSaveInstanceState, so it survives activity recreation.
     */
    @AutoRestore
    boolean closePage;


    public static void start(Context context) {
        Intent intent = new Intent(context, PurchaseVipActivity.class);
        context.startActivity(intent);
    }

    public void onClickVipBack(View view) {
        PurchaseVipActivity.this.finish();
    }


    @SuppressLint("DefaultLocale")
    private void showBuyPopup(WalletEntity.FullXcoinsBean xcoins) {
        // The popup is created once and reused; the listener is replaced on every call so it
        // captures the package passed in now.
        if (buyPopupWindow == null)
            buyPopupWindow = new PayTypePopupWindow(this);

        buyPopupWindow.setPayTypeListener(new PayTypePopupWindow.OnPayTypeListener() {
            @Override
            public void onPayTypeSelected(int payType) {
                ((WalletPresenter) presenter).recharge(xcoins.getType(), payType, xcoins.getPrice());
            }
        });

        // Three layouts: a first purchase with isVip at most 1 shows the title as-is plus " X币"
        // and the centre info. Otherwise isVip at most 1 parses the title as an integer, for
        // example "100" gives "100 X币", and throws if the title is not numeric. Any other case
        // shows the plain title with the centre info.
        if (xcoins.getIsFirst() == 1 && xcoins.getIsVip() <= 1) {
            buyPopupWindow.coinNumView.setText(String.format("%s X币", xcoins.getTitle()));
            buyPopupWindow.infoView.setVisibility(View.VISIBLE);
            buyPopupWindow.infoView.setText(xcoins.getCenterInfo());
        } else {
            if (xcoins.getIsVip() <= 1) {
                buyPopupWindow.infoView.setVisibility(View.GONE);
                buyPopupWindow.coinNumView.setText(String.format("%d X币", Integer.parseInt(xcoins.getTitle())));
            } else {
                buyPopupWindow.infoView.setVisibility(View.VISIBLE);
                buyPopupWindow.infoView.setText(xcoins.getCenterInfo());
                buyPopupWindow.coinNumView.setText(xcoins.getTitle());
            }
        }
        // The price gets a ".0" suffix, for example "30" becomes "30.0".
        buyPopupWindow.priceView.setText(String.format("%s.0", xcoins.getPrice()));
        buyPopupWindow.showPopup();
    }

    public void purchase() {
        if (selectedXcoins == null) return;

        // Users who are not logged in are sent to login instead of the popup.
        if (SPUtil.getUser() == null) {
            LoginActivity.start((Context) this);
            return;
        }
        showBuyPopup(selectedXcoins);
    }

    @OnClick({R.id.imgHead, R.id.tvNickname, R.id.tvVipInfo, R.id.tvNoLogin, R.id.btnTopRight, R.id.btnPurchaseVip})
    public void onViewClicked(View view) {
        // Only the purchase button and the top-right icon act; clicks on the other bound views
        // reach default and are ignored.
        switch (view.getId()) {
            case R.id.btnPurchaseVip:
            case R.id.btnTopRight:
                purchase();
                break;
            default:
                break;
        }
    }

    private void updateLoginState() {
        UserEntity user = SPUtil.getUser();
        boolean hasLogin = user != null;

        // The no-login hint and the nickname and VIP info views are toggled opposite to each
        // other, based only on whether a stored user exists.
        mTvNoLogin.setVisibility(hasLogin ? View.GONE : View.VISIBLE);
        mTvNickname.setVisibility(hasLogin ? View.VISIBLE : View.GONE);
        mTvVipInfo.setVisibility(!hasLogin ? View.GONE : View.VISIBLE);

        mBtnTopRight.setImageResource(hasLogin ? R.mipmap.ico_vip_open : R.mipmap.ico_vip_login);

        if (hasLogin) {
            mTvNickname.setText(user.getNickname());
            PicLoad.loadHead(this, user.getThumb(), mImgHead);
        }
    }

    @Override
    public void showPayUrl(int payType, String orderNo) {
        // Presenter callback after recharge: the order number goes to PayHelper, which reports
        // success through the listener set in onListenerCircle.
        PayHelper.getInstance().pay(payType, this, orderNo);
    }

    @Override
    public void showWallet(WalletEntity entity) {
        // A VIP date of 0 leaves only the info text followed by a space; otherwise the formatted
        // date is appended.
        mTvVipInfo.setText(String.format("%s %s", entity.getUserVipInfo(), entity.getUserVipDate() == 0 ? "" : DateFormatHelper.getInstance().formatDate(entity.getUserVipDate())));
        // A nonzero date switches the icon and button to the continue wording; this method never
        // switches them back.
        if (!(entity.getUserVipDate() == 0)) {
            mBtnTopRight.setImageResource(R.mipmap.ico_vip_continue);
            mBtnPurchaseVip.setText(getString(R.string.continue_join_vip));
        }
        List<WalletEntity.FullXcoinsBean> xcoinsBeanList = new ArrayList<>();
        for (WalletEntity.FullXcoinsBean xcoins : entity.getFullXcoins()) {
            // Packages of type 1 are dropped from the list.
            if (xcoins.getType() == 1) continue; // X币不显示
            xcoinsBeanList.add(xcoins);
        }
        // Preselects the first remaining package; get(0) throws if the wallet has no entries other
        // than type 1.
        selectedXcoins = xcoinsBeanList.get(0);
        selectedXcoins.setSelected(true);
        walletAdapter.setNewData(xcoinsBeanList);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_purchase_vip;
    }

    @Override
    public void onBeforeCreateCircle() {
        unbindOnDestroy = false;
        StatusBarUtil.a(this, null);
        StatusBarUtil.d(this);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        WaitHelper.show(this);

        walletAdapter = new WalletAdapter();
        walletAdapter.firstVip = true;
        // A grid with span 1 lays the packages out in a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(walletAdapter);
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        // Defaults to false, meaning the screen stays open and reloads after payment.
        closePage = intent.getBooleanExtra("close_page", false);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        walletAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Single selection: every item is cleared, the tapped one is marked and the whole
                // list is redrawn.
                List<WalletEntity.FullXcoinsBean> data = walletAdapter.getData();
                for (WalletEntity.FullXcoinsBean d : data) {
                    d.setSelected(false);
                }
                selectedXcoins = data.get(position);
                selectedXcoins.setSelected(true);
                walletAdapter.notifyDataSetChanged();
            }
        });

        // PayHelper is a shared instance, so this replaces any earlier success listener; onDestroy
        // releases it.
        PayHelper.getInstance().setPaySuccessListener(new PayHelper.PaySuccessListener() {
            @Override
            public void onPaySuccess() {
                ToastUtil.getInstance().show("支付成功");
                if (closePage) {
                    PurchaseVipActivity.this.finish();
                } else {
                    // Reloads the wallet so the new VIP date and button wording appear.
                    presenter.loadWallet();
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the wallet whenever the screen comes back to the foreground, for example after
        // login.
        WaitHelper.show(this);
        presenter.loadWallet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state is rechecked on every resume, so returning from the login screen updates the
        // header.
        updateLoginState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayHelper.getInstance().release();
    }

    /**
     * A static switch that gates restoring saved fields in onCreate.
     */
    private static boolean restoreStateEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fields are restored before super.onCreate runs the base lifecycle.
        if (restoreStateEnabled && savedInstanceState != null) {
            PurchaseVipActivityAutoSaveState.onRestoreInstanceState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        PurchaseVipActivityAutoSaveState.onSaveInstanceState(this, outState);
        super.onSaveInstanceState(outState);

    }
}
