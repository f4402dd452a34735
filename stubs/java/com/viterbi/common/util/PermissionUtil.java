package com.viterbi.common.util;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the maker's base library (not available): asks for permissions. The explanation
 * and settings prompts of the original are not shown; the listener hears whether all are granted.
 */
public class PermissionUtil {

    public interface OnPermissionResultListener {
        void onResult(boolean allGranted);
    }

    public static void requestPermissions(FragmentActivity activity, boolean explain, boolean toSettings, String title,
                                          String message, boolean showPrompt, String prompt,
                                          OnPermissionResultListener listener, String... permissions) {
        if (allGranted(activity, permissions)) {
            listener.onResult(true);
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permissions" + System.nanoTime(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    listener.onResult(allGranted(activity, permissions));
                });
        launcher[0].launch(permissions);
    }

    private static boolean allGranted(FragmentActivity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
