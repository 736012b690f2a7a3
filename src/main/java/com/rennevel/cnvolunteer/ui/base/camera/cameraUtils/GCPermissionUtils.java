/*
 * Checks a list of runtime permissions and requests only those not yet granted. A false result
 * means a system request was started, and the user's answer arrives later through the activity's
 * permission result callback under the given requestCode.
 */
package com.rennevel.cnvolunteer.ui.base.camera.cameraUtils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class GCPermissionUtils {

    /**
     * 检测权限，未授予的权限会发起申请
     * @param context
     * @param requestCode
     * @param needPermissions
     * @return 全部已授予返回true
     */
    public static boolean checkPermissionFirst(Context context ,int requestCode,String[] needPermissions ) {
        List<String> deniedPermissionList = new ArrayList<>();
        // An empty array leaves the denied list empty, so the method returns true without asking
        // anything.
        for (String permission : needPermissions) {
            int checkRes = ContextCompat.checkSelfPermission(context, permission);
            if (checkRes != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionList.add(permission);
            }
        }

        if (!deniedPermissionList.isEmpty()) {
            String[] deniedPermissions = deniedPermissionList.toArray(new String[deniedPermissionList.size()]);

            // The context must be an Activity; any other Context throws ClassCastException at this
            // cast.
            ActivityCompat.requestPermissions((Activity) context, deniedPermissions, requestCode);

            return false;
        }

        return true;
    }

}
