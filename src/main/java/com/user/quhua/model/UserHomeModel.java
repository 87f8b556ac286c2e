/*
 * Backs another user's home page: loading it, following or unfollowing that user, and reporting
 * them. The report types come from getReportTypes, and submitReport sends a type as a string. Each
 * call builds one request from the shared Http api and passes the caller's compositeDisposable and
 * callback to ModelHelper.observer.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.UserHomeContract;
import com.user.quhua.model.entity.ReportTypeBean;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.UserHomeEntity;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * A user's home page, following that user and reporting them.
 */
public class UserHomeModel implements UserHomeContract.UserHomeModel {

    @Override
    public void getUserHome(long id, CompositeDisposable compositeDisposable, DataCallback<Result<UserHomeEntity>> callback) {
        // Both the viewer's token and the viewed user's id are sent.
        Http.getInstance().request(Http.getInstance().api.getUserHome(SPUtil.getToken(), id), ModelHelper.observer(compositeDisposable, callback));
    }

    @Override
    public void follow(long id, CompositeDisposable compositeDisposable, DataCallback<Result> callback) {
        // Follow and unfollow are separate endpoints that take the same token and id.
        Http.getInstance().request(Http.getInstance().api.followUser(SPUtil.getToken(), id), ModelHelper.observer(compositeDisposable, callback));
    }

    @Override
    public void unfollow(long id, CompositeDisposable compositeDisposable, DataCallback<Result> callback) {
        Http.getInstance().request(Http.getInstance().api.unfollowUser(SPUtil.getToken(), id), ModelHelper.observer(compositeDisposable, callback));
    }

    @Override
    public void getReportTypes(CompositeDisposable compositeDisposable, DataCallback<Result<List<ReportTypeBean>>> callback) {
        // No token is sent with this call.
        Http.getInstance().request(Http.getInstance().api.getReportTypes(), ModelHelper.observer(compositeDisposable, callback));
    }

    @Override
    public void submitReport(int id, String type, String content, CompositeDisposable compositeDisposable, DataCallback<Result> callback) {
        // id is an int here, while the other calls take a long user id; type and content go over
        // as given.
        Http.getInstance().request(Http.getInstance().api.reportUser(SPUtil.getToken(), id, type, content), ModelHelper.observer(compositeDisposable, callback));
    }
}
