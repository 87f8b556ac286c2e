// Stand-in for the circleprogress library (not served): a progress bar out of 100 unless setMax
// says otherwise (the platform's ProgressBar draws it).
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class DonutProgress extends ProgressBar {
    public DonutProgress(Context context, AttributeSet attrs) {
        // Ignores attrs the library's view would apply.
        super(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal);
    }
}
