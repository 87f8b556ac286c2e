// Stand-in for the xmvp library (not served): the activity base with its lifecycle hooks.
package io.xujiaji.xmvp.view.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.github.prototypez.savestate.core.SaveState;
import io.xujiaji.xmvp.presenters.XBasePresenter;

public abstract class XBaseActivity<P extends XBasePresenter> extends AppCompatActivity {
    public P presenter;

    public abstract int layoutId();

    public void onBeforeCreateCircle() {
    }

    public void onIntentHandle(Intent intent) {
    }

    public void onInitCircle() {
    }

    public void onListenerCircle() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onBeforeCreateCircle();
        super.onCreate(savedInstanceState);
        SaveState.restore(this, savedInstanceState);
        if (getIntent() != null) onIntentHandle(getIntent());
        setContentView(layoutId());
        presenter = XPresenterFactory.create(this);
        onInitCircle();
        onListenerCircle();
        if (presenter != null) presenter.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SaveState.save(this, outState);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) presenter.end();
        super.onDestroy();
    }
}
