/*
 * Binds a circle post row. It registers child clicks for nearly every control and leaves what each
 * one does to the owner's listener. The pictures go to MessagePicturesLayout with the shared
 * callback and the row's position, so the callback can tell which post a picture belongs to.
 * Visibility and text are set on every bind, because rows are recycled and would otherwise keep
 * the state of an earlier post.
 */
package com.user.quhua.adapter;

import android.net.Uri;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.user.quhua.R;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.util.PicLoad;
import com.user.quhua.widget.MessagePicturesLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Circle posts: author, text, pictures, up to three topics, likes and comments; a paid post not yet
 * bought offers to unlock it, my own posts (type 6) can be deleted, an ad row links to the ad, and
 * in edit mode each row shows its check box.
 */
public class CircleAdapter extends BaseQuickAdapter<CircleMsgEntity, BaseViewHolder> {
    /**
     * The three topic slots in display order; a fourth topic or any later one is never shown.
     */
    private static final int[] TOPIC_IDS = {R.id.topic, R.id.topicOne, R.id.topicTwo};

    private final MessagePicturesLayout.Callback callback;
    private final int type;
    /**
     * Read on each bind; after changing it, the rows must be rebound before the check boxes and
     * history button appear or hide.
     */
    public boolean editMode;

    public CircleAdapter(MessagePicturesLayout.Callback callback, int type) {
        super(R.layout.item_circle);
        this.callback = callback;
        this.type = type;
        addChildClickViewIds(R.id.tvNickname, R.id.imgHead, R.id.msgNum, R.id.tvContent, R.id.goodNum, R.id.needBuy,
                R.id.historyBtn, R.id.btnUserHome, R.id.topic, R.id.topicOne, R.id.topicTwo, R.id.btnAd,
                R.id.btnRemoveAd, R.id.btnDelete);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CircleMsgEntity item) {
        holder.setText(R.id.tvNickname, item.getNickname())
                .setText(R.id.tvTime, item.getTime())
                .setText(R.id.tvContent, item.getText())
                .setText(R.id.goodNum, String.valueOf(item.getLikenum()))
                .setText(R.id.msgNum, String.valueOf(item.getCommentNum()))
                .setText(R.id.needBuy, getContext().getString(R.string.circle_unlock, item.getPrice()))
                .setGone(R.id.needBuy, item.getStatus() != 1)
                .setGone(R.id.btnDelete, type != 6 || item.isAd())
                .setGone(R.id.btnAd, !item.isAd())
                .setGone(R.id.btnRemoveAd, !item.isAd())
                .setGone(R.id.radio, !editMode)
                .setGone(R.id.historyBtn, !editMode);
        holder.getView(R.id.goodNum).setSelected(item.getLikeStatus() == 1);
        ((CheckBox) holder.getView(R.id.radio)).setChecked(item.isChecked());
        PicLoad.loadHead(getContext(), item.getUserface(), holder.getView(R.id.imgHead));

        // null topics are treated as empty, so all three slots hide.
        List<CircleMsgEntity.TopicsBean> topics = item.getTopics() == null ? Collections.emptyList() : item.getTopics();
        for (int i = 0; i < TOPIC_IDS.length; i++) {
            // Example: with two topics, topic and topicOne show "#" plus the title and topicTwo is
            // gone.
            holder.setGone(TOPIC_IDS[i], i >= topics.size());
            if (i < topics.size()) holder.setText(TOPIC_IDS[i], "#" + topics.get(i).getTitle());
        }

        // Two parallel lists: index i holds the thumbnail and the full picture of the same image.
        // A null image list gives two empty lists.
        List<Uri> thumbs = new ArrayList<>();
        List<Uri> urls = new ArrayList<>();
        if (item.getImg() != null) {
            for (CircleMsgEntity.ImgBean img : item.getImg()) {
                thumbs.add(Uri.parse(img.getThumb()));
                urls.add(Uri.parse(img.getImg()));
            }
        }
        MessagePicturesLayout pictures = holder.getView(R.id.pictures);
        pictures.setCallback(callback);
        // The position comes from the item itself, the same index the adapter's click listeners
        // receive.
        pictures.set(thumbs, urls, getItemPosition(item));
    }
}
