/*
 * Binds HomeMyselfFragment's view fields from the source view and sends the clicks of every id in
 * CLICK_IDS through one shared debouncing listener to the fragment's onViewClicked. The binding
 * keeps source so that unbind, after clearing the fields, can find the same views again and remove
 * their listeners.
 */
package com.user.quhua.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.wave.MultiWaveHeader;
import com.user.quhua.R;

/**
 * Binds the views of HomeMyselfFragment; the clickable ones forward their clicks to onViewClicked.
 */
public class HomeMyselfFragment_ViewBinding implements Unbinder {
    /**
     * Every id here must be in the layout: the constructor throws on a missing one, and unbind
     * looks each one up again. Adding an id here routes its clicks to onViewClicked and clears
     * them on unbind.
     */
    private static final int[] CLICK_IDS = {R.id.tvUserID, R.id.tvNickname, R.id.btnGoLogin, R.id.vipBuy, R.id.imgHead,
            R.id.btnCoin, R.id.btnIntegral, R.id.btnWorks, R.id.btnPost, R.id.btnMySina,
            R.id.btnMyWeiXin, R.id.btnShare, R.id.btnSet, R.id.btnMyMsg, R.id.btnMyWallet,
            R.id.btnMyFollow, R.id.btnMyComments, R.id.btnCheckIn, R.id.btnPraises, R.id.btnFans,
            R.id.btnGoHome, R.id.btnTask, R.id.btnGoAppStore, R.id.tvAutograph};

    private HomeMyselfFragment target;
    /**
     * Held only so that unbind can reach the clickable views; unbind sets it to null when it
     * finishes.
     */
    private View source;

    @UiThread
    public HomeMyselfFragment_ViewBinding(final HomeMyselfFragment target, View source) {
        this.target = target;
        this.source = source;

        // Each lookup throws if its id is missing or, for the typed ones, if the view has another
        // class.
        target.mImgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'mImgHead'", RoundedImageView.class);
        target.mImgSelfBanner = Utils.findRequiredViewAsType(source, R.id.imgSelfBanner, "field 'mImgSelfBanner'", ImageView.class);
        target.mImgAuthor = Utils.findRequiredViewAsType(source, R.id.imgAuthor, "field 'mImgAuthor'", ImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'mTvNickname'", TextView.class);
        target.mBtnWorks = Utils.findRequiredView(source, R.id.btnWorks, "field 'mBtnWorks'");
        target.mTvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tvIntegralNum, "field 'mTvIntegralNum'", TextView.class);
        target.mTvCoinNum = Utils.findRequiredViewAsType(source, R.id.tvCoinNum, "field 'mTvCoinNum'", TextView.class);
        target.mImgMember = Utils.findRequiredViewAsType(source, R.id.imgMember, "field 'mImgMember'", ImageView.class);
        target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum, "field 'mTvFansNum'", TextView.class);
        target.mTvPraisesNum = Utils.findRequiredViewAsType(source, R.id.tvPraisesNum, "field 'mTvPraisesNum'", TextView.class);
        target.mTvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'mTvPost'", TextView.class);
        target.mTvWorksNum = Utils.findRequiredViewAsType(source, R.id.tvWorksNum, "field 'mTvWorksNum'", TextView.class);
        // The field name differs from the id: tvTask is the TextView under btnTask, which is also
        // in CLICK_IDS, so one view shows text and forwards clicks.
        target.tvTask = Utils.findRequiredViewAsType(source, R.id.btnTask, "field 'tvTask'", TextView.class);
        target.tipButtonBarMyMsg = Utils.findRequiredView(source, R.id.tipButtonBarMyMsg, "field 'tipButtonBarMyMsg'");
        target.mImgCheckInGirl = Utils.findRequiredViewAsType(source, R.id.imgCheckInGirl, "field 'mImgCheckInGirl'", ImageView.class);
        target.mImgCheckIn = Utils.findRequiredViewAsType(source, R.id.imgCheckIn, "field 'mImgCheckIn'", ImageView.class);
        target.mMultiWaveHeader = Utils.findRequiredViewAsType(source, R.id.waveHeader, "field 'mMultiWaveHeader'", MultiWaveHeader.class);
        // Bound as an ImageView, so btnGoLogin must be one in the layout or the cast check throws.
        target.mBtnGoLogin = Utils.findRequiredViewAsType(source, R.id.btnGoLogin, "field 'mBtnGoLogin'", ImageView.class);
        target.mTvUserID = Utils.findRequiredViewAsType(source, R.id.tvUserID, "field 'mTvUserID'", TextView.class);
        target.mBtnCheckIn = Utils.findRequiredView(source, R.id.btnCheckIn, "field 'mBtnCheckIn'");
        target.mBtnMyWeiXin = Utils.findRequiredView(source, R.id.btnMyWeiXin, "field 'mBtnMyWeiXin'");
        target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tvAutograph, "field 'tvAutograph'", TextView.class);
        target.mViewHasMsg = Utils.findRequiredView(source, R.id.viewHasMsg, "field 'mViewHasMsg'");

        // One instance serves every clickable view. After a click it ignores further clicks until
        // it re-enables itself, so a fast double tap reaches onViewClicked once.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked receives the tapped view and must tell the ids apart itself.
                target.onViewClicked(p0);
            }
        };
        for (int id : CLICK_IDS) {
            // The message names the method rather than a field, so a missing id reports which
            // binding needed it.
            Utils.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(click);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMyselfFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marking the binding as spent first makes the rest of unbind run at most once.
        this.target = null;

        target.mImgHead = null;
        target.mImgSelfBanner = null;
        target.mImgAuthor = null;
        target.mTvNickname = null;
        target.mBtnWorks = null;
        target.mTvIntegralNum = null;
        target.mTvCoinNum = null;
        target.mImgMember = null;
        target.mTvFansNum = null;
        target.mTvPraisesNum = null;
        target.mTvPost = null;
        target.mTvWorksNum = null;
        target.tvTask = null;
        target.tipButtonBarMyMsg = null;
        target.mImgCheckInGirl = null;
        target.mImgCheckIn = null;
        target.mMultiWaveHeader = null;
        target.mBtnGoLogin = null;
        target.mTvUserID = null;
        target.mBtnCheckIn = null;
        target.mBtnMyWeiXin = null;
        target.tvAutograph = null;
        target.mViewHasMsg = null;

        for (int id : CLICK_IDS) {
            // Walks the same id list as the constructor, so every listener set there is removed.
            source.findViewById(id).setOnClickListener(null);
        }
        source = null;
    }
}
