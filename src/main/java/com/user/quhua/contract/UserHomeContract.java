/*
 * Declares a user's home page: load the profile by a long user id, follow or unfollow that user,
 * and fetch report types before submitting a report. Each presenter call maps to a model call that
 * adds a CompositeDisposable and a DataCallback. Results reach the view as showUserHome,
 * onFollowChanged and showReportTypes.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.ReportTypeBean;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserHomeEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * 用户主页
 */
public interface UserHomeContract {
    interface UserHomeView extends XContract.View {
        void showUserHome(UserHomeEntity userHomeEntity);

        void onFollowChanged(boolean followed);

        void showReportTypes(List<ReportTypeBean> reportTypes);
    }

    interface UserHomeModel extends XContract.Model {

        //获取用户信息
        void getUserHome(long id,CompositeDisposable compositeDisposable, DataCallback<Result<UserHomeEntity>> callback);
        //关注用户
        void follow(long id,CompositeDisposable compositeDisposable, DataCallback<Result> callback);
        //取消关注
        void unfollow(long id,CompositeDisposable compositeDisposable, DataCallback<Result> callback);
        //获取举报内容
        void getReportTypes(CompositeDisposable compositeDisposable, DataCallback<Result<List<ReportTypeBean>>> callback);
        //提交举报内容
        void submitReport(int id, String type, String content, CompositeDisposable compositeDisposable, DataCallback<Result> callback);

    }

    interface UserHomePresenter extends XContract.Presenter {
        void loadUserHome(long userId);

        void follow(long userId);

        void unfollow(long userId);

        void loadReportTypes();

        /**
         * Unlike the other calls, the id here is an int rather than a long, and the report type is
         * a String.
         */
        void report(int id, String type, String content);
    }
}
