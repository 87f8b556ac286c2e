/*
 * Loads one page of fans or follows for a user and hands the list, the page number and whether it
 * is the last page to the view.
 */
package com.user.quhua.presenter;

import com.user.quhua.base.BasePresenter;
import com.user.quhua.contract.UserListContract;
import com.user.quhua.model.UserListModel;
import com.user.quhua.model.entity.FansEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.NetRequestListenerImp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Fans and follows lists; a page is the last when it reaches the server's page count.
 */
public class UserListPresenter extends BasePresenter<UserListContract.View, UserListModel> implements UserListContract.Presenter {

    @Override
    public void loadUsers(int type, long userId, int page) {
        model.getUsers(type, userId, page, disposables, new NetRequestListenerImp<Result<ResultListBean<List<FansEntity>>>>() {
            @Override
            public void onSuccess(Result<ResultListBean<List<FansEntity>>> result) {
                // Last when page is at least the server's page count: with pagecount 3, page 3 is
                // last and page 2 is not, and a pagecount of 0 makes any positive page last.
                view.showUsers(result.getData().getList(), page, page >= result.getData().getPagecount());
            }
        });
    }

    @Override
    public void start() {
        super.start();
        disposables = new CompositeDisposable();
    }
}
