/*
 * Shows a page's view full screen in a dialog with a black fullscreen theme and reports any
 * dismissal, by back key or otherwise, to a listener. Use the three-argument show, because
 * onCreateDialog reads the view that it stores.
 */
package com.lt.app.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 全屏显示页面的视频
 */
public class FullScreenFragment extends DialogFragment {
    private View view;
    private DismissListener listener;

    public interface DismissListener {
        void onDismiss(DialogFragment fragment);
    }

    public void show(FragmentManager manager, View view, DismissListener listener) {
        this.view = view;
        this.listener = listener;
        show(manager, "full_screen");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // A view can have only one parent, so it is taken out of its current layout before it
        // becomes the dialog's content.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // 返回键或 closeFullScreen 退出全屏
        if (listener != null) {
            listener.onDismiss(this);
        }
    }
}
