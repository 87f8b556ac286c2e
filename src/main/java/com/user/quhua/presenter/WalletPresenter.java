/*
 * Sends the wallet screen's two requests through the model: the wallet data, and a pay string for
 * a recharge.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.WalletContract;
import com.user.quhua.model.WalletModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WalletEntity;
import com.user.quhua.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Wallet and VIP purchase: loads the wallet on start, and turns a chosen item and pay way into a
 * pay order that the view hands to the pay SDK.
 */
public class WalletPresenter extends BasePresenter<WalletContract.WalletView, WalletModel> implements WalletContract.WalletPresenter {

    @Override
    public void recharge(int type, int member_type, int price) {
        model.getPayUrl(type, member_type, price, disposables, new NetRequestListenerImp<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                // member_type is echoed back with the server's string, so the view knows which
                // item the order is for.
                view.showPayUrl(member_type, result.getData());
            }
        });
    }

    @Override
    public void loadWallet() {
        model.getWallet(disposables, new NetRequestListenerImp<Result<WalletEntity>>() {
            @Override
            public void onSuccess(Result<WalletEntity> result) {
                view.showWallet(result.getData());
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // Created before loadWallet, because that call hands the container to the model.
        disposables = new CompositeDisposable();
        // Loads the wallet every time start runs; nothing else in this class triggers it.
        loadWallet();
    }
}
