/*
 * Feeds each banner item's thumbnail to PicLoad for the banner view.
 */
package com.user.quhua.util;

import android.content.Context;
import android.widget.ImageView;

import com.user.quhua.model.entity.BannerEntity;
import com.youth.banner.loader.ImageLoader;

/**
 * Shows a home banner's picture; the banner's items are BannerEntity.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast throws for any item that is not a BannerEntity.
        PicLoad.load(context, ((BannerEntity) path).getThumb(), imageView);
    }
}
