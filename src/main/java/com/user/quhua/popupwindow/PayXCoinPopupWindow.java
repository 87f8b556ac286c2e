/*
 * Shows a coin price for a single chapter or a whole set and buys it through Http, or sends the
 * user to log in or top up instead. Callers chain setBuyIds or setChapterIds with setBuyAll, then
 * bindPrice and setTitle after initView has created the views. bindPrice also stores the price
 * that the buy button compares against. A successful purchase notifies the OnPurchaseListener and
 * dismisses. In single-chapter mode, dismiss clears pending requests and finishes the host
 * activity unless the chapter was bought.
 */
package com.user.quhua.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.user.quhua.R;
import com.user.quhua.activity.LoginActivity;
import com.user.quhua.activity.WalletActivity;
import com.user.quhua.base.BasePopupWindow;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.helper.AutoBuyHelper;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

/**
 * X币支付
 */
public class PayXCoinPopupWindow extends BasePopupWindow {

    @Override
    protected int getLayoutId() {
        return R.layout.ppw_pay_x_coin;
    }

    @Override
    protected int getFocusId() {
        return R.id.layoutPay;
    }

    public PayXCoinPopupWindow(Activity activity) {
        super(activity);
    }


    private TextView   priceView;
    private TextView   coinView;
    private Button     buyButton;
    private Switch     autoBuySwitch;
    private TextView   titleView;
    @Override
    protected void initView(View v) {
        priceView = (TextView) findView(R.id.price);
        coinView = (TextView) findView(R.id.tvMyCoin);
        buyButton = (Button) findView(R.id.btnBuy);
        autoBuySwitch = (Switch) findView(R.id.switchAutoBuyNextChapter);
        titleView = (TextView) findView(R.id.chapterTitle);

        // The switch starts from the stored auto-buy setting and writes every change straight back
        // through AutoBuyHelper.
        autoBuySwitch.setChecked(! AutoBuyHelper.isAutoBuyDisabled());
        // switch listener
        autoBuySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AutoBuyHelper.setAutoBuy(isChecked);
            }
        });
        // button listener
        buyButton.setOnClickListener(v1 -> {
            // needLogin and price come from bindPrice, so a click before bindPrice has run would
            // find price null.
            if (needLogin) {
                LoginActivity.start((Context) activity);
                return;
            }
            // An equal balance is enough: with 10 coins and a price of 10 the purchase goes ahead,
            // while with 9 the wallet screen opens instead.
            if (price.getMyXcoin() >= price.getPrice()) {
                submitPurchase();
            } else {
                WalletActivity.startWithCloseFlag(activity, true);
            }
        });
    }

    private OnPurchaseListener listener;
    public interface OnPurchaseListener {
        void onPurchased(int chapterId, int chapterIndex);
    }

    public void setPurchaseListener(OnPurchaseListener listener) {
        this.listener = listener;
    }

    /**
     * Checked by dismiss in single-chapter mode. It is set by a successful chapter purchase or by
     * the caller through setPurchased.
     */
    private boolean purchased;
    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    /**
     * Chooses between buyAllChapters on targetId and buyChapter on comicId and chapterId. It also
     * decides whether dismiss finishes the activity.
     */
    private boolean buyAll;
    private int comicId;
    private int chapterId;
    private ComicContentEntity.PriceBean price;
    private boolean needLogin;
    /**
     * Holds the request subscriptions so dismiss can clear them in single-chapter mode.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private int targetId;
    private int targetIndex;
    /**
     * 提交后台支付请求
     */
    private void submitPurchase() {
        // The buy-all branch reports targetId and targetIndex from setChapterIds. The
        // single-chapter branch reports 0, 0 and marks purchased, so its dismiss keeps the
        // activity open.
        if (buyAll) {
            Http.getInstance().buyAllChapters(targetId, ModelHelper.observer(disposables, new NetRequestListenerImp<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (listener != null) {
                        listener.onPurchased(targetId, targetIndex);
                    }
                    dismiss();
                }
            }));
        } else {
            Http.getInstance().buyChapter(comicId, chapterId,
                    ModelHelper.observer(disposables, new NetRequestListenerImp<Result>() {
                        @Override
                        public void onSuccess(Result entity) {
                            purchased = true;
                            if (listener != null) {
                                listener.onPurchased(0, 0);
                            }
                            dismiss();
                        }
                    }));
        }
    }

    public PayXCoinPopupWindow setBuyIds(int comicId, int chapterId) {
        this.comicId = comicId;
        this.chapterId = chapterId;
        return this;
    }

    public PayXCoinPopupWindow setBuyAll(boolean buyAll) {
        this.buyAll = buyAll;
        return this;
    }

    /**
     * Stores the second argument as targetIndex, not chapterId. The pair only feeds buyAllChapters
     * and the buy-all callback.
     */
    public PayXCoinPopupWindow setChapterIds(int comic, int chapterId) {
        targetId = comic;
        targetIndex = chapterId;
        return this;
    }

    public PayXCoinPopupWindow bindPrice(ComicContentEntity.PriceBean price, boolean needLogin) {
        this.needLogin = needLogin;
        this.price = price;
        priceView.setText(String.valueOf(price.getPrice()));
        // needLogin is checked first: when it is true the balance is hidden and the button shows a
        // login prompt, whatever the price.
        coinView.setText(needLogin ? "请登录后查看" : String.valueOf(price.getMyXcoin()));
        buyButton.setText(needLogin ? "去登录" : price.getMyXcoin() >= price.getPrice()
                ? "立即解锁" : "去充值");
        return this;
    }

    public PayXCoinPopupWindow setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    @Override
    public void dismiss() {
        // Buy-all mode skips both steps here, so its requests are not cleared and the activity
        // stays open whatever the outcome.
        if (! buyAll) {
            disposables.clear();
            // 单章未购买时关闭当前页面
            if (! purchased) {
                // Closing an unbought single chapter through this method also finishes the host
                // activity.
                activity.finish();
            }
        }
        super.dismiss();
    }
}
