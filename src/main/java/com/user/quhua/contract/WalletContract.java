/*
 * Declares the wallet screen: recharge asks the model for a payment URL by type, pay type and
 * amount, and loadWallet fetches a WalletEntity. showPayUrl gets the returned string together with
 * an int type.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WalletEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

/**
 * 我的钱包
 */
public interface WalletContract {
    interface WalletView extends XContract.View {
        void showPayUrl(int type, String data);

        void showWallet(WalletEntity data);

    }

    interface WalletModel extends XContract.Model {
        //获取充值地址
        void getPayUrl(int type, int payType, int amount, CompositeDisposable compositeDisposable, DataCallback<Result<String>> callback);
        //获取钱包信息
        void getWallet(CompositeDisposable compositeDisposable, DataCallback<Result<WalletEntity>> callback);
    }

    interface WalletPresenter extends XContract.Presenter {
        void recharge(int type,int member_type,int price);

        void loadWallet();
    }
}
