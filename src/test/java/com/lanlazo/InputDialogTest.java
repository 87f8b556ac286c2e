/*
 * Robolectric tests of InputDialog. One test drives edit mode through the text field and checks
 * the length counter. The other checks that the message and confirm text reach their views, and
 * how the two buttons behave. Each test builds its own dialog on a freshly set-up Activity.
 */
package com.lanlazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so a dialog can be shown on
        // it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void counterFollowsTheInputAndOverLongInputIsTurnedBack() {
        InputDialog dialog = new InputDialog(activity).enableEdit().setMaxLength(5).setHint("hint");
        dialog.show();
        EditText edit = dialog.findViewById(R.id.etContent);
        TextView counter = dialog.findViewById(R.id.tvEditNum);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layoutEdit).getVisibility());
        // The counter shows the typed length against the limit passed to setMaxLength.
        assertEquals("(0/5", counter.getText().toString());
        edit.setText("abc");
        assertEquals("(3/5", counter.getText().toString());
        // Eight characters exceed the limit of 5, so the dialog keeps the previous text and the
        // counter stays at 3.
        edit.setText("abcdefgh");
        assertEquals("abc", dialog.getInput());
        assertEquals("(3/5", counter.getText().toString());
    }

    @Test
    public void confirmGoesToItsListenerAndCancelClosesTheDialog() {
        // A one-element array lets the lambda record the dialog instance it was handed.
        InputDialog[] confirmed = new InputDialog[1];
        InputDialog dialog = new InputDialog(activity).setMessage("Delete?").setConfirmText("Yes")
                .setConfirmListener(d -> confirmed[0] = d);
        dialog.show();
        assertEquals("Delete?", ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
        assertEquals("Yes", ((TextView) dialog.findViewById(R.id.confirm_button)).getText().toString());

        dialog.findViewById(R.id.confirm_button).performClick();
        assertSame(dialog, confirmed[0]);
        // The listener decides whether to close.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
    }
}
