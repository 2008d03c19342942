/*
 * Shows modal message and confirm dialogs and reports each outcome to a ResultCallback as an
 * accepted flag with a null input. Each dialog is built on the current foreground activity when it
 * is an AppCompatActivity that is not finishing; otherwise it uses the context given at
 * construction. The confirm dialog treats OK and the Enter keys as acceptance, and treats Cancel
 * or a cancellation such as the back key as refusal.
 */
package com.lt.app.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.lt.app.App;
import com.lt.app.R;

/**
 * Utility for showing alert and confirm dialogs.
 * Resolves the current activity context for dialog display.
 */
public class DialogHelper {
    private final Context context;
    /**
     * Holds only the most recently shown confirm dialog; the message dialog is not stored here.
     */
    private Dialog dialog;

    /**
     * Callback for dialog result.
     */
    public interface ResultCallback {
        void onResult(boolean accepted, String input);
    }

    public DialogHelper(Context context) {
        this.context = context;
    }

    private Context getContext() {
        Context activeContext = App.getInstance().getCurrentActivity();
        // Falls back to the stored context when there is no current activity, when it is not an
        // AppCompatActivity, or when it is finishing, so a dialog is never attached to an activity
        // on its way out.
        return (!(activeContext instanceof AppCompatActivity)
                || ((AppCompatActivity) activeContext).isFinishing())
                ? this.context : activeContext;
    }

    /**
     * Shows an alert dialog with a single OK button.
     */
    public boolean showMessageDialog(String message, ResultCallback callback) {
        // The callback runs from the dismiss listener, so OK, back and any other dismissal all
        // report accepted as true.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.message)
                .setMessage(message)
                .setCancelable(true)
                .setOnDismissListener(dialog -> DialogHelper.notifyConfirmed(callback, dialog))
                .setPositiveButton(android.R.string.ok, null)
                .show();
        // Returns true unconditionally once the dialog has been shown.
        return true;
    }

    private static void notifyConfirmed(ResultCallback callback, DialogInterface dialog) {
        callback.onResult(true, null);
    }

    /**
     * Shows a confirm dialog with OK/Cancel buttons.
     */
    public boolean showConfirmDialog(String message, ResultCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message);
        builder.setTitle(R.string.confirm);
        builder.setCancelable(true);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> DialogHelper.notifyPositive(callback, dialog, which));
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> DialogHelper.notifyNegative(callback, dialog, which));
        // Back and other cancellations reach this listener and report false; a button press
        // dismisses without cancelling, so it does not come through here.
        builder.setOnCancelListener(dialog -> DialogHelper.notifyCancelled(callback, dialog));
        builder.setOnKeyListener((dialog, keyCode, event) -> DialogHelper.handleKey(callback, dialog, keyCode, event));
        this.dialog = builder.show();
        return true;
    }

    private static void notifyPositive(ResultCallback callback, DialogInterface dialog, int which) {
        callback.onResult(true, null);
    }

    private static void notifyNegative(ResultCallback callback, DialogInterface dialog, int which) {
        callback.onResult(false, null);
    }

    private static void notifyCancelled(ResultCallback callback, DialogInterface dialog) {
        callback.onResult(false, null);
    }

    private static boolean handleKey(ResultCallback callback, DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false lets the dialog's default back handling cancel it, which reports false
        // through the cancel listener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) {
            return false;
        } else {
            // Dismissing instead of cancelling keeps the cancel listener silent, so the single
            // true result comes from the next line.
            dialog.dismiss();
            callback.onResult(true, null);
            return true;
        }
    }
}
