/*
 * Declares what a player controller offers: attaching to a ViewGroup and supplying media through a
 * DataSource, a url or a data provider. It also covers wiring receivers and state, event and
 * play-event listeners, and driving playback with pause, resume, stop, reset and destroy. Four
 * integer state codes are fixed here as well.
 */
package com.xujiaji.playermid.base;

import android.view.ViewGroup;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.d;
import com.kk.taurus.playerbase.event.e;
import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.i;
import com.kk.taurus.playerbase.receiver.j;
import com.kk.taurus.playerbase.receiver.k;

public interface PlayerController {
    /**
     * The state codes run from 1 to 4 in order; none of them is 0.
     */
    public static final int STATE_IDLE      = 1;
    public static final int STATE_PREPARED  = 2;
    public static final int STATE_PLAYING   = 3;
    public static final int STATE_PAUSED    = 4;

    void attachContainer(ViewGroup container);
    void setDataSource(DataSource dataSource);
    void setDataSource(DataSource dataSource, boolean isOnlyLink);
    void setDataProvider(com.kk.taurus.playerbase.provider.a_2 dataProvider);
    GroupValue getGroupValue();
    void addEventListener(j.a_2 listener);
    void setRenderType(int renderType);
    void setReceiverGroup(j receiverGroup);
    void addReceiver(k receiver);
    void setUrl(String url);
    void setOption(String name, i value);
    void setProperty(String key, Object value);
    /**
     * Unlike the other add and remove methods, addStateListener, removePlayEventListener and
     * removeReceiver return a boolean result.
     */
    boolean addStateListener(e listener);
    j getReceiverGroup();
    void removeStateListener(e listener);
    void removeEventListener(j.a_2 listener);
    void addPlayEventListener(d listener);
    boolean removePlayEventListener(d listener);
    boolean removeReceiver(k receiver);
    void destroy();
    int getCurrentPosition();   //返回当前播放的位置
    int getState();
    boolean isInPlaybackState(); //是否已经在播放
    boolean isPlaying();
    void pause();               // 暂停
    void reset();               // 重置
    void resume();              // 恢复播放
    void stop();                // 停止
}
