/*
 * Base activity for app and plugin screens: it forwards activity results to one settable listener,
 * asks only for permissions not yet granted and reports one combined flag, and returns the content
 * root. One callback and message are stored for the pending permission request, so a new request
 * made before the answer replaces them.
 */
package com.lt.plugin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用和插件的 Activity 基类: 结果监听, 权限申请, 根布局
 */
public class ActivityBase extends AppCompatActivity {
    /**
     * Permission results with any other request code are ignored below.
     */
    private static final int REQUEST_PERMISSIONS = 5170;

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    private ActivityResultListener resultListener;
    private PermissionCallback permissionCallback;
    private int permissionDeniedMessage;

    public void setResultListener(ActivityResultListener listener) {
        this.resultListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultListener != null) {
            resultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 申请权限, 被拒绝时提示 deniedMessage
     */
    public void requestPermissions(PermissionCallback callback, int deniedMessage, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // Everything already granted, or no permissions given: the callback gets true at once,
        // with no dialog and no toast.
        if (missing.isEmpty()) {
            callback.onResult(true);
            return;
        }
        permissionCallback = callback;
        permissionDeniedMessage = deniedMessage;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || permissionCallback == null) {
            return;
        }
        PermissionCallback callback = permissionCallback;
        // Cleared before the call, so a result is delivered once and a repeat with the same code
        // is ignored.
        permissionCallback = null;
        // An empty result, as when the request is interrupted, counts as denied; otherwise each
        // entry must be granted, e.g. [granted, denied] gives false.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            granted &= r == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            // deniedMessage is used as a string resource id.
            Toast.makeText(this, permissionDeniedMessage, Toast.LENGTH_LONG).show();
        }
        callback.onResult(granted);
    }

    public ViewGroup getRootGroup() {
        return (ViewGroup) findViewById(android.R.id.content);
    }
}
