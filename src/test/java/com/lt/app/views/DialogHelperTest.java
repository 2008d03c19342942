/*
 * Checks that DialogHelper reports each message or confirm dialog's answer once, through the
 * callback's accepted flag, whether the dialog is answered by a button or by a key. Every answer
 * is appended to answers, and the list's string form is compared after the main looper has run the
 * posted callbacks.
 */
package com.lt.app.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * Shared by all dialogs in the test, so its contents show the order in which the answers
     * arrived.
     */
    private final List<Boolean> answers = new ArrayList<>();

    /**
     * Opens a new confirm dialog on each call and returns the one just shown, so each key or click
     * below goes to a fresh dialog.
     */
    private AlertDialog confirm() {
        new DialogHelper(activity).showConfirmDialog("ok?", (accepted, input) -> answers.add(accepted));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void dialogsAnswerByButtonAndKey() {
        new DialogHelper(activity).showMessageDialog("hi", (accepted, input) -> answers.add(accepted));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the callbacks that were posted to the main looper, so the list is filled before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[true]", answers.toString());

        answers.clear();
        confirm().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        confirm().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_NUMPAD_ENTER));
        confirm().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Volume-up adds nothing: the expected list is true for Enter, true for numpad Enter,
        // false for Negative, and false for Back.
        confirm().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        AlertDialog back = confirm();
        // Idles first so the dialog is fully shown, then sends Back as a down and up pair, which
        // answers false.
        shadowOf(Looper.getMainLooper()).idle();
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[true, true, false, false]", answers.toString());
    }
}
