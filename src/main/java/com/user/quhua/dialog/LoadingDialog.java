/*
 * Shows a loading dialog whose image spins once per second for 20 seconds after creation, with a
 * transparent window background. Touching outside the dialog cancels it, and dismiss cancels the
 * spin.
 */
package com.user.quhua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.user.quhua.R;

public class LoadingDialog extends Dialog {

    private ImageView loadingImage;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    public void dismiss() {

        // Stops the rotation so it does not keep running after the dialog is gone. Before the
        // first show there is no image yet.
        if (loadingImage != null) {
            loadingImage.animate().cancel();
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_loading_wait);

        loadingImage = findViewById(R.id.imgLoading);

        // 360 × 20 degrees over 20 × 1000 ms is one full turn per second, and the image stops at
        // its end rotation after 20 seconds.
        loadingImage.animate().rotation(360 * 20)
                .setDuration(1000 * 20).start();

        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        // Only a dialog with a window gets the transparent background, so that call is skipped
        // when getWindow returns null.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(drawable);
        }
        setCanceledOnTouchOutside(true);

    }
}
