/*
 * Declares paged user lists. The model call takes a Type value, the user's id and a page number,
 * and returns a ResultListBean of FansEntity. The view receives each page with its number and an
 * isEnd flag.
 */
package com.user.quhua.contract;

import com.user.quhua.model.entity.FansEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * A user's fans or the users they follow, page by page.
 */
public interface UserListContract {

    interface Type {
        /**
         * Values for the type argument of getUsers and loadUsers.
         */
        int FANS = 1;
        int FOLLOWS = 2;
    }

    interface View extends XContract.View {
        void showUsers(List<FansEntity> users, int page, boolean isEnd);
    }

    interface Model extends XContract.Model {
        void getUsers(int type, long userId, int page, CompositeDisposable sub, DataCallback<Result<ResultListBean<List<FansEntity>>>> callback);
    }

    interface Presenter extends XContract.Presenter {
        void loadUsers(int type, long userId, int page);
    }
}
