/*
 * Shows the chapter purchase popup for the reader's current work and chapter. The popup is created
 * once and then reused through the activity's buyPopup field. Each run resets the purchased flag
 * and attaches a new listener that reloads the chapter after a purchase. It then binds the price,
 * the need-buy flag and the title before showing.
 */
package com.user.quhua.activity;

import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.popupwindow.PayXCoinPopupWindow;

// 弹出章节购买窗口
class ChapterBuyFlow {
    final ComicReadActivity activity;
    final ComicContentEntity.PriceBean priceBean;
    final boolean needBuy;
    final String title;

    ChapterBuyFlow(ComicReadActivity a, ComicContentEntity.PriceBean pb, boolean nb, String _title) {
        activity = a;
        priceBean = pb;
        needBuy = nb;
        title = _title;

        if (activity.buyPopup == null) {
            activity.buyPopup = new PayXCoinPopupWindow(activity);
        }
        activity.buyPopup.setPurchased(false);
        activity.buyPopup.setPurchaseListener(new ChapterBuyFlowListener(this));
        activity.buyPopup.setBuyIds(activity.workId, activity.chapterId).bindPrice(priceBean, needBuy).setTitle(title).showPopup();
    }
}
