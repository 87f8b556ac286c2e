package com.user.quhua.contract;

import com.user.quhua.model.entity.WorkEntity;

import io.xujiaji.xmvp.contracts.XContract;

import java.util.List;

/**
 * 发现推荐
 */
public interface RecommendContract {
    /**
     * Shows a list of recommended works.
     */
    interface RecommendView extends XContract.View {
        /**
         * 显示推荐作品
         *
         * @param list
         */
        void showHistory(List<WorkEntity> list);
    }

    /**
     * Declares no calls: the history is read from the local database.
     */
    interface RecommendModel extends XContract.Model{
    }

    interface RecommendPresenter extends XContract.Presenter {
        void loadHistory();

    }
}
