/*
 * Lets a page hand its image viewer object to callers through one getter.
 */
package com.user.quhua.activity;

import com.github.ielse.imagewatcher.a_2;

/**
 * 持有图片查看器的页面
 */
public interface ImageWatcherHost {

    a_2 getImageWatcher();
}
