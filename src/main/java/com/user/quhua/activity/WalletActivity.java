/*
 * Wallet page that shows the user's VIP text and a three-column grid of top-up options, with the
 * first option preselected when the data arrives. Tapping an option moves the selection and
 * updates the total price. The pay button opens a pay-type popup, and the chosen pay way goes to
 * presenter.recharge. The resulting order string comes back through showPayUrl and is handed to
 * the shared PayHelper. On success the page either closes, if it was started with the close flag,
 * or reloads the wallet. closePage survives recreation through the generated save-state helper.
 */
package com.user.quhua.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.user.quhua.R;
import com.user.quhua.adapter.WalletAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.WalletContract;
import com.user.quhua.helper.DateFormatHelper;
import com.user.quhua.helper.PayHelper;
import com.user.quhua.helper.WaitHelper;
import com.user.quhua.model.entity.WalletEntity;
import com.user.quhua.popupwindow.PayTypePopupWindow;
import com.user.quhua.presenter.WalletPresenter;
import com.user.quhua.util.ToastUtil;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.List;

/**
 * 钱包
 *
 */
public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletContract.WalletView {

    private static boolean autoRestoreEnabled = true;

    @BindView(R.id.tvNowInfo)
    TextView mTvNowInfo;
    @BindView(R.id.tvXCoin)
    TextView mTvXCoin;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.totalPrice)
    TextView mTvTotalPrice;
    private WalletAdapter adapter;

    public static void start(Context context) {
        startWithCloseFlag(context, false);
    }

    /**
     * The boolean rides in the intent under INTENT_KEY_CLOSE_PAGE_WALLET and is read back in
     * onIntentHandle. start always passes false.
     */
    public static void startWithCloseFlag(Context context, boolean close) {
        Intent intent = new Intent(context, WalletActivity.class);
        intent.putExtra(INTENT_KEY_CLOSE_PAGE_WALLET, close);
        context.startActivity(intent);
    }

    /**
     * 是否在支付完成之后关闭页面
     */
    private static final String INTENT_KEY_CLOSE_PAGE_WALLET = "close_page";
    @AutoRestore
    boolean closePage;
    /**
     * Stays null until showWallet runs or an item is tapped. onClickFullNow ignores clicks while
     * it is null.
     */
    private WalletEntity.FullXcoinsBean selectedXcoin;
    /**
     * Created on first use and reused afterwards. Its pay-type listener is replaced on every show,
     * so it always charges the item passed to the latest call.
     */
    private PayTypePopupWindow payPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 恢复 @AutoRestore 字段
        if (autoRestoreEnabled && savedInstanceState != null) {
            // Restoring before super.onCreate fills closePage before the base class goes on with
            // creation.
            WalletActivityAutoSaveState.onRestoreInstanceState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        WaitHelper.show(this);
        adapter = new WalletAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        closePage = intent.getBooleanExtra(INTENT_KEY_CLOSE_PAGE_WALLET, false);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // The lambda's adapter parameter shadows the field, hence WalletActivity.this.adapter.
        // Every bean is deselected first, so exactly one stays selected. The "%d" format requires
        // getPrice to return an integer type.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<WalletEntity.FullXcoinsBean> data = WalletActivity.this.adapter.getData();
            for (WalletEntity.FullXcoinsBean bean : data) {
                bean.setSelected(false);
            }
            selectedXcoin = data.get(position);
            selectedXcoin.setSelected(true);
            mTvTotalPrice.setText(String.format("￥ %d", selectedXcoin.getPrice()));
            WalletActivity.this.adapter.notifyDataSetChanged();
        });
        // Registered on the PayHelper singleton. It is released in onDestroy.
        PayHelper.getInstance().setPaySuccessListener(new PayHelper.PaySuccessListener() {
            @Override
            public void onPaySuccess() {
                ToastUtil.getInstance().show("支付成功");
                if (closePage) {
                    finish();
                } else {
                    presenter.loadWallet();
                }
            }
        });
    }

    /**
     * 打开支付弹窗
     *
     */
    public void onClickFullNow(View v) {
        // Nothing happens until an option is selected.
        if (selectedXcoin == null) return;
        showPayPopup(selectedXcoin);
    }

    @SuppressLint("DefaultLocale")
    private void showPayPopup(WalletEntity.FullXcoinsBean item) {
        if (payPopup == null)
            payPopup = new PayTypePopupWindow(this);
        payPopup.setPayTypeListener(new PayTypePopupWindow.OnPayTypeListener() {
            @Override
            public void onPayTypeSelected(int payway) {
                presenter.recharge(item.getType(), payway, item.getPrice());
            }
        });
        // Three display cases. First purchase with isVip ≤ 1 shows the title as-is plus the info
        // line. A later purchase with isVip ≤ 1 parses the title as an int, so "100" becomes "100
        // X币" and a non-numeric title throws. isVip > 1 shows the title and the info line as they
        // are.
        if (item.getIsFirst() == 1 && item.getIsVip() <= 1) {
            payPopup.coinNumView.setText(String.format("%s X币", item.getTitle()));
            payPopup.infoView.setVisibility(View.VISIBLE);
            payPopup.infoView.setText(item.getCenterInfo());
        } else if (item.getIsVip() <= 1) {
            payPopup.infoView.setVisibility(View.GONE);
            payPopup.coinNumView.setText(String.format("%d X币", Integer.parseInt(item.getTitle())));
        } else {
            payPopup.infoView.setVisibility(View.VISIBLE);
            payPopup.infoView.setText(item.getCenterInfo());
            payPopup.coinNumView.setText(item.getTitle());
        }
        // A ".0" is appended to the price text, so 30 shows as "30.0".
        payPopup.priceView.setText(String.format("%s.0", item.getPrice()));
        payPopup.showPopup();
    }

    /**
     * 返回
     *
     */
    public void onClickWalletBack(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with setPaySuccessListener in onListenerCircle.
        PayHelper.getInstance().release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The fields are written before super saves the rest of the state.
        WalletActivityAutoSaveState.onSaveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showPayUrl(int payway, String orderEntity) {
        // Passes this activity and the order string to PayHelper for the chosen pay way. Success
        // comes back through the listener set in onListenerCircle.
        PayHelper.getInstance().pay(payway, this, orderEntity);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void showWallet(WalletEntity walletEntity) {
        // A VIP date of 0 is replaced by an empty string, leaving only the info text and a
        // trailing space.
        mTvXCoin.setText(String.format("%s %s", walletEntity.getUserVipInfo(), walletEntity.getUserVipDate() == 0 ? "" : DateFormatHelper.getInstance().formatDate(walletEntity.getUserVipDate())));
        // The first option becomes the selection. get(0) throws if the option list is empty.
        selectedXcoin = walletEntity.getFullXcoins().get(0);
        selectedXcoin.setSelected(true);
        mTvTotalPrice.setText(String.format("￥ %d", walletEntity.getFullXcoins().get(0).getPrice()));
        adapter.setNewData(walletEntity.getFullXcoins());
    }
}
