/*
 * Shows an ad image in a transparent dialog and closes it by itself once the ad's duration runs
 * out. A circular progress bar fills by one step per elapsed second while a CountDownTimer runs.
 * Tapping the image hands control to the ad entity, and the close button dismisses the dialog
 * early. The timer is created in onCreate and cancelled in dismiss.
 */
package com.user.quhua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.user.quhua.R;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.util.PicLoad;

/**
 * 广告弹框
 */
public class AdDialog extends Dialog {

    private CountDownTimer countDownTimer;
    private AdEntity adEntity;


    public AdDialog(Context context, AdEntity adEntity) {
        super(context, R.style.TransparentDialogStyle);
        this.adEntity = adEntity;
    }

    @Override
    public void dismiss() {

        // Cancelling stops any further ticks from touching the progress bar once the dialog is
        // gone. It also runs when onFinish itself calls dismiss.
        countDownTimer.cancel();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_ad);

        ImageView img = findViewById(R.id.img);
        CircleProgress progress = findViewById(R.id.progress);

        PicLoad.load(getContext(), adEntity.getImage(), img);

        img.setOnClickListener(v -> adEntity.handle(getContext()));
        findViewById(R.id.btnClose).setOnClickListener(v -> dismiss());

        // Progress is counted in whole seconds because getTimes is in milliseconds and integer
        // division truncates: 5000 gives a max of 5, and 5500 also gives 5.
        progress.setMax(adEntity.getTimes() / 1000);
        progress.setProgress(0);
        countDownTimer = new CountDownTimer(adEntity.getTimes(), 200) {
            @Override
            public void onFinish() {

                // Sets the bar to its max because the last tick can stop short of it.
                progress.setProgress(adEntity.getTimes()/1000);
                dismiss();
            }

            @Override
            public void onTick(long millisUntilFinished) {

                // With times 5000 and millisUntilFinished 3100, the elapsed time is 1900 ms, which
                // gives 1 second. The 200 ms ticks therefore move the bar one step per second.
                int elapsedSeconds = (int) ((adEntity.getTimes() - millisUntilFinished) / 1000);
                progress.setProgress(elapsedSeconds);
            }
        };
        countDownTimer.start();

    }
}
