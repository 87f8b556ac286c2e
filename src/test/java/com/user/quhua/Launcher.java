/*
 * Launches WelcomeActivity and walks through up to three screens, printing each one's class name
 * followed by the text of every visible, non-empty TextView in its window. After printing a
 * screen, it taps btnEnter if that screen has one. It then takes the next activity the application
 * started and builds it from that intent. The walk stops early when no screen was started.
 */
package com.user.quhua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.user.quhua.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: launches the app at its launcher activity against the server
 * stand-in and prints what each screen shows, following the screens it opens (the guide's enter
 * button is tapped).
 */
public class Launcher extends AppTestBase {
    @Test
    public void launch() throws Exception {
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The bound of three caps the walk even if every screen keeps starting another one; a null
        // activity ends it sooner.
        for (int screen = 0; screen < 3 && activity != null; screen++) {
            // The three-second pause is longer than the 2.5 s splash handover noted in StartTest,
            // so the welcome screen has already started its successor when the intent is read.
            Thread.sleep(3000);
            waitUntil(() -> true);
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
            View enter = activity.findViewById(R.id.btnEnter);
            if (enter != null) enter.performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The class is loaded by the name in the intent's component, and the activity is built
            // with that same intent so its extras reach the new screen.
            activity = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void print(View view) {
        // A view that is not shown is skipped together with all of its descendants, since the
        // recursion below never runs for it.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so texts print depth-first in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
