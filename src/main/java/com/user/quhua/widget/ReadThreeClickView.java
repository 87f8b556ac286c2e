/*
 * Feeds every touch to a GestureDetector before the normal RecyclerView handling, so scrolling
 * keeps working. A single tap is mapped by its y position to one of three listener calls. While no
 * listener is set, taps are ignored.
 */
package com.user.quhua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The reader's page list. A tap (not a scroll) on its top third asks for the previous page, on its
 * middle third for the bars, and on its bottom third for the next page.
 */
public class ReadThreeClickView extends RecyclerView {
    private final GestureDetector tapDetector;
    private OnClickThreeSpaceListener listener;

    public interface OnClickThreeSpaceListener {
        void onClickPrevious();

        void onClickCenter();

        void onClickNext();
    }

    public ReadThreeClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) {
                    onTap(e.getY());
                }
                // Returning false leaves the event unconsumed by the detector; the tap action has
                // already run by this point.
                return false;
            }
        });
        // Quick taps stay taps: none is taken as the second half of a double tap.
        tapDetector.setOnDoubleTapListener(null);
    }

    public void setOnClickThreeSpaceListener(OnClickThreeSpaceListener listener) {
        this.listener = listener;
    }

    private void onTap(float y) {
        // With a height of 900, y below 300 goes to previous, y below 600 to center, and the rest
        // to next; y is in this view's own coordinates.
        if (y < getHeight() / 3f) {
            listener.onClickPrevious();
        } else if (y < getHeight() * 2 / 3f) {
            listener.onClickCenter();
        } else {
            listener.onClickNext();
        }
    }

    /**
     * Sees every touch, also those that the pages take.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored and super always runs, so child views and scrolling get
        // every event unchanged.
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
