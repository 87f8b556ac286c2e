/*
 * Declares the filtered works list. The view exposes category, sort, serial state and free tag
 * filters and shows a categories list, and the presenter adds loadCategories to BaseModel paging.
 * The model loads works by those four filters and a page, and loads the categories separately.
 */
package com.user.quhua.contract;

import com.user.quhua.base.BaseContract.BaseModel;
import com.user.quhua.base.BaseContract.BaseView;
import com.user.quhua.model.entity.CategoryEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 作品列表
 */
public interface WorkListContract {
    /**
     * The view holds the filters; loadFirstPage and loadPage read them from here.
     */
    interface WorkListView extends BaseView<WorkEntity>, ListContract.ListPresenterContract.ListView {

        void showCategories(List<CategoryEntity> list);

        // 获取分类
        int getCategoryFilter();

        // 获取排序类型
        int getSortFilter();

        //连载状态
        int getStateFilter();

        //免费标签
        int getTagFilter();
    }


    /**
     * loadWorks takes the filters in the order category, state, sort, tag, which differs from the
     * order of the view's getters, so match them by name.
     */
    interface WorkListModel extends ListContract.ListPresenterContract.ListPresenterModel {
        //获取作品
        void loadWorks(int categoryId, int state, int sortType, int tagId, int page, CompositeDisposable compositeDisposable, DataCallback<Result<List<WorkEntity>>> callback);

        //获取作品的分类
        void loadCategories(CompositeDisposable compositeDisposable, DataCallback<Result<List<CategoryEntity>>> callback);
    }

    interface WorkListPresenter extends BaseModel {
        /**
         * 获取分类
         */
        void loadCategories();

    }
}
