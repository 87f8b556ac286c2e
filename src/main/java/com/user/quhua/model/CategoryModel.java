/*
 * Sends category requests: the works of one category filtered by free, status and sort, and the
 * list of categories. Follow actions come from WorkFollowModel, and results go through the same
 * Http.request and ModelHelper observer path as the other models.
 */
package com.user.quhua.model;

import com.user.quhua.contract.WorkListContract;
import com.user.quhua.model.entity.CategoryEntity;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.DataCallback;
import com.user.quhua.model.net.Http;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Works of a category by the free, status and hot filters, and the categories.
 */
public class CategoryModel extends WorkFollowModel implements WorkListContract.WorkListModel {

    /**
     * sortType 1 is newest first (C.Recommend.NEW), else hottest first: the server sorts by
     * popularity when hot is 1. tagId 1 is free works only, state 1 serialised, 2 finished.
     */
    @Override
    public void loadWorks(int categoryId, int state, int sortType, int tagId, int page, CompositeDisposable sub, DataCallback<Result<List<WorkEntity>>> callback) {
        // The hot flag is inverted from sortType: 1 sends 0, any other value such as 2 sends 1.
        // The api takes tagId before state, the reverse of this method's parameter order.
        Http.getInstance().request(Http.getInstance().api.getCategoryWorks(categoryId, tagId, state, sortType == 1 ? 0 : 1, page), ModelHelper.observer(sub, callback));
    }

    @Override
    public void loadCategories(CompositeDisposable sub, DataCallback<Result<List<CategoryEntity>>> callback) {
        // Categories are fetched without token or page.
        Http.getInstance().request(Http.getInstance().api.getCategories(), ModelHelper.observer(sub, callback));
    }
}
