package ui;

import java.util.List;

/**
 * The answer to the notification permission request. The app runs either way: without the
 * permission its notifications are not shown.
 */
public final class PermissionListener implements com.gun0912.tedpermission.PermissionListener {

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
    }
}
