/*
 * Reacts to a completed chapter purchase by flagging ComicThemeActivity for refresh and reloading
 * the reader's current chapter through its presenter. The action and workId arguments are ignored.
 */
package com.user.quhua.activity;

import com.user.quhua.popupwindow.PayXCoinPopupWindow;

class ChapterBuyFlowListener implements PayXCoinPopupWindow.OnPurchaseListener {
    final ChapterBuyFlow flow;

    ChapterBuyFlowListener(ChapterBuyFlow f) {
        flow = f;
    }

    // 购买完成后重新加载当前章节
    @Override
    public void onPurchased(int action, int workId) {
        ComicThemeActivity.needRefresh = true;
        flow.activity.presenter.loadChapter(flow.activity.workId, flow.activity.chapterId);
    }
}
