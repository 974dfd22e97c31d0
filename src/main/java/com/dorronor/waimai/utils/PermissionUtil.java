/*
 * Checks runtime permissions, asks for them through a fragment with no view, and offers a dialog
 * that leads to the app's system settings page. requestLocationPermissions adds a
 * PermissionFragment with the permissions and listener set as fields. The fragment asks in
 * onCreate and removes itself when the answer comes. It then calls exactly one of the listener's
 * three methods, reusing lacksPermissions to decide which.
 */
package com.dorronor.waimai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorronor.common.listener.PermissionListener2;
import com.dorronor.waimai.R;

public class PermissionUtil {

    /**
     * Returns true as soon as one permission is not granted; an empty array returns false, so
     * having nothing to ask counts as all granted.
     */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /** Asks for the permissions through a fragment without view that reports the answer. */
    public static void requestLocationPermissions(FragmentActivity activity, String[] permissions,
                                                  PermissionListener2 listener) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.listener = listener;
        // commitNow runs the transaction at once, so when the activity is already created the
        // fragment's onCreate, and with it the request, happens before this method returns. Like
        // any commit, it throws if the activity's state has already been saved.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
    }

    /**
     * Title and message come from string resources, the message formatted with the app name. The
     * positive button opens this app's details screen in system settings; the negative button only
     * closes the dialog.
     */
    public static void showLocationSettingDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.定位权限)
                .setMessage(activity.getString(R.string.permission_tip, activity.getString(R.string.app_name)))
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .show();
    }

    public static class PermissionFragment extends Fragment {
        /**
         * Package-private fields set by requestLocationPermissions before the fragment is added; a
         * fragment the system recreates gets them back as null.
         */
        String[] permissions;
        PermissionListener2 listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Null permissions means the fragment was not set up by requestLocationPermissions, as
            // after recreation, so it removes itself without asking.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commit();
                return;
            }
            // Request code 1 is the only one sent, and onRequestPermissionsResult handles every
            // result the same way whatever its code.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // The fragment removes itself before deciding, so no fragment is left behind whatever
            // the outcome.
            getParentFragmentManager().beginTransaction().remove(this).commit();
            boolean neverAsk = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // A denied permission whose rationale should not be shown counts as denied for
                    // good; one such permission is enough to set neverAsk.
                    neverAsk |= !shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            // Granted state is read again rather than taken from grantResults. Granted wins over
            // neverAsk, and neverAsk wins over a plain denial. Example: two permissions, one
            // granted and one denied with rationale false, give onDeniedWithNeverAsk.
            if (!lacksPermissions(requireContext(), permissions)) {
                listener.onGranted();
            } else if (neverAsk) {
                listener.onDeniedWithNeverAsk();
            } else {
                listener.onDenied();
            }
        }
    }
}
