package com.user.quhua.contract;

import com.user.quhua.base.BaseContract.BaseModel;
import com.user.quhua.base.BaseContract.BaseView;
import com.user.quhua.model.entity.CategoryEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * 作品列表
 */
public interface WorkListContract {
    /**
     * The view holds the filters; loadData takes no arguments and reads them from here.
     */
    interface WorkListView extends BaseView<WorkEntity>, ListContract.ListPresenterContract.ListView {

        void showCategories(List<CategoryEntity> list);

        // 获取分类
        int getCategoryId();

        // 获取排序类型
        int getSortType();

        //分页页码
        int getPage();

        //页大小
        int getPageSize();
    }


    interface WorkListModel extends XContract.Model {
        //获取作品
        void getWorks(int sortType,int categoryId, int tagId,int page, int pageSize, CompositeDisposable compositeDisposable, DataCallback<Result<List<WorkEntity>>> callback);

        //获取作品的分类
        void getCategories(CompositeDisposable compositeDisposable, DataCallback<Result<List<CategoryEntity>>> callback);
    }

    /**
     * Extends BaseModel, not XContract.Presenter.
     */
    interface WorkListPresenter extends BaseModel {
        /**
         * 获取数据
         */
        void loadData();

    }
}
