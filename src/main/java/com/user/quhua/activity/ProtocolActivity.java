/*
 * Static screen that only inflates its layout and finishes on its back handler; it uses the raw
 * BaseActivity type with no presenter.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;

public class ProtocolActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        context.startActivity(intent);
    }

    public void onClickProtocolBack(View view) {
        ProtocolActivity.this.finish();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_protocol;
    }
}
