/*
 * Runs the user page's requests through the model and reports results to the view. A follow or
 * unfollow that succeeds first tells the view the new state, then loads the whole page again so
 * its data matches the server. Report types are fetched separately from sending a report.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.UserHomeContract;
import com.user.quhua.model.UserHomeModel;
import com.user.quhua.model.entity.ReportTypeBean;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserHomeEntity;
import com.user.quhua.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 用户主页: the user's page, follow and unfollow, and reports with the server's report types.
 */
public class UserHomePresenter extends BasePresenter<UserHomeContract.UserHomeView, UserHomeModel> implements UserHomeContract.UserHomePresenter {

    @Override
    public void loadUserHome(long userId) {
        model.getUserHome(userId, disposables, new NetRequestListenerImp<Result<UserHomeEntity>>() {
            @Override
            public void onSuccess(Result<UserHomeEntity> result) {
                view.showUserHome(result.getData());
            }
        });
    }

    @Override
    public void follow(long userId) {
        model.follow(userId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                view.onFollowChanged(true);
                // Reloading after the change fetches the page anew instead of patching the shown
                // data here.
                loadUserHome(userId);
            }
        });
    }

    @Override
    public void unfollow(long userId) {
        model.unfollow(userId, disposables, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result result) {
                view.onFollowChanged(false);
                loadUserHome(userId);
            }
        });
    }

    @Override
    public void loadReportTypes() {
        model.getReportTypes(disposables, new NetRequestListenerImp<Result<List<ReportTypeBean>>>() {
            @Override
            public void onSuccess(Result<List<ReportTypeBean>> result) {
                view.showReportTypes(result.getData());
            }
        });
    }

    @Override
    public void report(int id, String type, String content) {
        // The bare listener drops both the outcome and any error, so the view hears nothing about
        // a report.
        model.submitReport(id, type, content, disposables, new NetRequestListenerImp<Result>());
    }

    @Override
    public void start() {
        super.start();
        // A fresh container after the base start; requests sent from then on are added to it.
        disposables = new CompositeDisposable();
    }
}
