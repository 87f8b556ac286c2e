// Stand-in for the MultiWaveHeader wave-animation view (not served): a plain view that keeps the
// wave definitions it is given and draws nothing of its own.
package com.scwang.wave;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MultiWaveHeader extends View {
    private String waves;

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWaves(String waves) {
        this.waves = waves;
    }
}
