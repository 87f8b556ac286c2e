/*
 * Lists all of the user's messages in one RecyclerView on a generic list layout. The presenter
 * fetches them each time the screen starts. showMessages fills the adapter and then tells the
 * server the messages were read, with that request kept in the presenter's disposables.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.user.quhua.R;
import com.user.quhua.adapter.MessageAdapter;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.MessageContract;
import com.user.quhua.model.entity.MessageEntity;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.presenter.MessagePresenter;
import com.user.quhua.util.LayoutHelper;
import com.user.quhua.util.SPUtil;

import java.util.List;

/**
 * 我的消息: every type of the user's messages, newest as the server sends them; once shown, they are
 * marked read.
 */
public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageContract.View {
    /** The server's type for messages of all types. */
    private static final int TYPE_ALL = 0;
    private MessageAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    /**
     * Takes the View parameter a click handler receives and only closes the screen.
     */
    public void onClickBack(View view) {
        finish();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        ((TextView) findViewById(R.id.btnBack)).setText(R.string.message);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter();
        recycler.setAdapter(adapter);
        LayoutHelper.setEmptyView(adapter, R.mipmap.empty_message, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart rather than at creation means returning to the screen loads the
        // messages again.
        presenter.fetchMessages(TYPE_ALL);
    }

    @Override
    public void showMessages(List<MessageEntity> messages) {
        // setNewData replaces the whole list, so fetching again does not append duplicates.
        adapter.setNewData(messages);
        // Sent only after the rows are set, so no read mark goes out before messages have arrived.
        Http.getInstance().request(Http.getInstance().api.markNewsRead(SPUtil.getToken()),
                ModelHelper.observer(presenter.getDisposables(), new NetRequestListenerImp<>()));
    }
}
