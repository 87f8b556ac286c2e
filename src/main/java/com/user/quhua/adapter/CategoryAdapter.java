/*
 * Renders works with a label taken from recommendType and a follow button. The kind of list can
 * change after construction through setRecommendType, which redraws every row because every label
 * depends on it. The follow button acts only once setFollowPresenter installs a child-click
 * listener. That listener chooses follow or unfollow from the row's isFollow and passes the row
 * position along with the work id.
 */
package com.user.quhua.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.config.C;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.presenter.extract.FollowExtractPresenter;
import com.user.quhua.util.PicLoad;

/**
 * Rows of works with a follow button; the label names the kind of list (new, hot, free). With a
 * follow presenter set, the button follows or unfollows the row's work itself.
 */
public class CategoryAdapter extends BaseQuickAdapter<WorkEntity, BaseViewHolder> {
    private C.Recommend recommendType;

    public CategoryAdapter(C.Recommend recommendType) {
        super(R.layout.item_category);
        this.recommendType = recommendType;
        addChildClickViewIds(R.id.btnFollow);
    }

    /**
     * The rows look the same in every category, so categoryId is not kept.
     */
    public CategoryAdapter(C.Recommend recommendType, int categoryId) {
        this(recommendType);
    }

    /**
     * The label of a kind of list: new, free, else hot.
     */
    public static int titleOf(C.Recommend type) {
        // Example: FREE gives recommend_free; HOT, MY and any other kind fall through to
        // recommend_hot.
        return type == C.Recommend.NEW ? R.string.recommend_new : type == C.Recommend.FREE ? R.string.recommend_free : R.string.recommend_hot;
    }

    public void setRecommendType(C.Recommend recommendType) {
        this.recommendType = recommendType;
        // Rows already bound would keep the old label without a full rebind.
        notifyDataSetChanged();
    }

    public void setFollowPresenter(FollowExtractPresenter presenter) {
        // Each call replaces the previous listener, so only the last presenter set receives the
        // taps.
        setOnItemChildClickListener((adapter, view, position) -> {
            WorkEntity work = getItem(position);
            // isFollow 1 means followed, so the tap unfollows; any other value follows.
            if (work.getIsFollow() == 1) {
                presenter.unfollow(work.getId(), position);
            } else {
                presenter.follow(work.getId(), position);
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WorkEntity item) {
        holder.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvAuthor, item.getAuthor())
                .setText(R.id.tvDesc, item.getDesc())
                .setText(R.id.tvType, titleOf(recommendType))
                .setGone(R.id.tvType, recommendType == C.Recommend.MY)
                .setText(R.id.btnFollow, item.getIsFollow() == 1 ? R.string.followed : R.string.follow);
        PicLoad.load(getContext(), item.getThumb(), holder.getView(R.id.imgCover));
    }
}
