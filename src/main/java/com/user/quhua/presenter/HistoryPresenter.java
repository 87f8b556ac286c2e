/*
 * Shows the reading history stored through SQLHelper, sorted in natural order, without calling the
 * model.
 */
package com.user.quhua.presenter;

import com.user.quhua.contract.RecommendContract;
import com.user.quhua.helper.SQLHelper;
import com.user.quhua.model.HistoryModel;

import io.xujiaji.xmvp.presenters.XBasePresenter;

import java.util.Collections;
import java.util.List;

public class HistoryPresenter extends XBasePresenter<RecommendContract.RecommendView, HistoryModel> implements RecommendContract.RecommendPresenter {

    @Override
    public void loadHistory() {
        List list = SQLHelper.getInstance().getHistoryList();
        // Sorts in place using the elements' own compareTo. The list is raw, so its elements must
        // implement Comparable, or the sort throws ClassCastException.
        Collections.sort(list);
        view.showHistory(list);
    }
}
