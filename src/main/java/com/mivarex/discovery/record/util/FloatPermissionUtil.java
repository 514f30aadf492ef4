/*
 * Reports permission state for drawing over other apps and for recording from the microphone.
 * isFloatWindowOpAllowed asks AppOpsManager through reflection, and on releases older than KitKat
 * it falls back to an application-info flag bit. isAllowRecord checks RECORD_AUDIO and shows a
 * long toast when it is missing. Neither method asks for a permission.
 */
package com.mivarex.discovery.record.util;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.widget.Toast;

import com.mivarex.discovery.record.R;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Method;

public class FloatPermissionUtil {
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    public static boolean isFloatWindowOpAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 24 is the app op for system alert windows
            return checkOp(context, 24);
        } else {
            // Before KitKat, the result is only whether bit 27 of the application flags is set.
            if ((context.getApplicationInfo().flags & 1 << 27) == 1 << 27) {
                return true;
            } else {
                return false;
            }
        }

    }

    private static boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class c = manager.getClass();
                Class[] arr = new Class[3];
                arr[0] = Integer.TYPE;
                arr[1] = Integer.TYPE;
                arr[2] = String.class;
                // Looks up checkOp(int, int, String) by reflection on the manager's runtime class.
                // It is invoked with the op code, the uid from Binder.getCallingUid() and this
                // package name.
                Method method = c.getDeclaredMethod(
                        "checkOp", arr);

                int result = (int) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                // MODE_DEFAULT counts as allowed along with MODE_ALLOWED.
                return AppOpsManager.MODE_DEFAULT == result || result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                // Any lookup or invocation failure, such as a missing method, is printed and falls
                // through to false, so a failure reads as not allowed.
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isAllowRecord() {
        // Uses the application from Utils, so the method needs no Context argument. The toast text
        // comes from a string resource.
        boolean isMicPermissionGranted = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO);
        if (!isMicPermissionGranted) {
            Toast.makeText(Utils.getApp(), Utils.getApp().getString(R.string.permission_record_mic), Toast.LENGTH_LONG).show();
        }
        LogUtils.d("mic permission isGranted");
        return isMicPermissionGranted;
    }
}
