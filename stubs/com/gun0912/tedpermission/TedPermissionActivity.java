/* Stand-in for TedPermission's permission screen (io.github.ParkSangGwon:tedpermission is not served here). */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Asks for the "permissions" extra, then tells the listener popped from P and finishes.
 */
public class TedPermissionActivity
extends Activity {
    public static Deque<PermissionListener> P;

    private static final int REQUEST_CODE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            finishWith(needed);
            return;
        }
        // Unlike TedPermission, which can show a rationale dialog before asking and a denial
        // dialog with a link to settings afterwards, this stub shows neither and passes the system
        // result straight to the listener.
        requestPermissions(needed.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        finishWith(denied);
    }

    private void finishWith(List<String> denied) {
        PermissionListener listener = (P == null || P.isEmpty()) ? null : P.pop();
        if (listener != null) {
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(denied);
            }
        }
        finish();
    }
}
