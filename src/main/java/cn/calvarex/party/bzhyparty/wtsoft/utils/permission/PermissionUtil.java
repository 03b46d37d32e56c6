/*
 * Entry point and helpers for runtime permissions. with picks the operator subclass that matches
 * the caller and keeps it in one static field, reusing it only while its request is in flight. The
 * host must pass result data to handleResult, which collects the denied permissions and triggers
 * the operator's callback. The other methods check grant state with the package manager and filter
 * lists down to entries of PermissionGroup.ALL.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PermissionUtil {

    private PermissionUtil(){}

    /**
     * Holds the latest operator so handleResult can reach it; only one request is tracked at a
     * time.
     */
    private static PermissionOperator operator;

    public static PermissionOperator with(Activity activity){
        // A request in flight is returned as is, whoever asks, so a second caller's additions and
        // callback have no effect.
        if (operator != null && operator.ismHasCurrentPermissionsRequest()){
            return operator;
        }
        return operator = new PermissionOnActivityRequest(activity);
    }

    public static PermissionOperator with(Fragment fragment){
        if (operator != null && operator.ismHasCurrentPermissionsRequest()){
            return operator;
        }
        return operator = new PermissionOnFragmentV4Request(fragment);
    }

    public static PermissionOperator with(android.app.Fragment fragment){
        if (operator != null && operator.ismHasCurrentPermissionsRequest()){
            return operator;
        }
        return operator = new PermissionOnFragmentRequest(fragment);
    }

    /**
     * 把未被允许的权限回调给请求方
     * @param requestCode 当前请求代码
     * @param permissions 权限组
     * @param grantResults 是否允许
     */
    public static void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        if (arrayIsEmpty(permissions)) {     //权限为空：请求被中断，当作取消，结束当前请求
            // An empty permissions array with this request code ends the request without calling
            // the callback.
            if (requestCode == PermissionOperator.permission_request && operator != null) operator.destroy();
            return;
        }
        // Results with another request code, or on Android below 6.0, are ignored.
        if (requestCode == PermissionOperator.permission_request && checkSDKVersion()){
            List<String> deniedPermissions = new ArrayList<>();
            //用户不允许的权限赋值给result结果
            for (int i = 0; i < grantResults.length; ++i) {
                //value为0是允许，为-1为拒绝
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // Example: permissions [CAMERA, READ_CONTACTS] with grantResults [0, -1] gives
                    // [READ_CONTACTS], since PERMISSION_GRANTED is 0.
                    deniedPermissions.add(permissions[i]);
                }
            }
            // An empty array here means every permission was granted, unlike the null sent when no
            // request was needed.
            String[] result = deniedPermissions.toArray(new String[deniedPermissions.size()]);

            if (operator != null) {
                operator.sendCallback(result);
            }
        }
    }

    //===============权限相关的一系列工具方法==============//

    public static boolean isHavePermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isHavePermissions(Context context, List<String> permissions) {
        return isHavePermissions(context, permissions.toArray(new String[permissions.size()]));
    }

    public static boolean isHavePermissions(Context context, String[] permissions) {
        PackageManager pm = context.getPackageManager();
        // Stops at the first permission not granted; an empty array counts as all granted.
        for (String permission : permissions) {
            boolean granted = pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (!granted) return false;
        }
        return true;
    }

    public static boolean notHavePermission(Context context, String permission) {
        return !isHavePermission(context,permission);
    }

    public static boolean notHavePermissions(Context context, List<String> permissions) {
        return !isHavePermissions(context,permissions);
    }

    public static boolean notHavePermissions(Context context, String[] permissions) {
        return !isHavePermissions(context,permissions);
    }

    public static String[] getXmlPermissions(Context context) {
        PackageManager pm=context.getPackageManager();
        try {
            // GET_PERMISSIONS fills requestedPermissions with the permissions the manifest
            // declares.
            PackageInfo pack = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = pack.requestedPermissions;
            // The set drops duplicates, so the returned order need not match the manifest.
            Set<String> set = new HashSet<>();
            for (String item : permissions) {
                if (checkIsDanderPermission(item)) {
                    set.add(item);
                }
            }
            return set.toArray(new String[set.size()]);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty array is returned if the package cannot be found.
            return new String[0];
        }
    }

    public static boolean checkSDKVersion() {
        // Runtime permissions exist only from API 23 (Android 6.0); below that, request reports
        // success straight away with null.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean arrayIsEmpty(String[] strArray) {
        return (strArray == null || strArray.length == 0);
    }

    /**
     * Keeps dangerous permissions in input order, duplicates included.
     */
    public static String[] filterNormalPermissions(String[] permissions) {
        ArrayList<String> dangerousPermissions = new ArrayList<>();
        for (String item : permissions) {
            if (checkIsDanderPermission(item)) {
                dangerousPermissions.add(item);
            }
        }
        return dangerousPermissions.toArray(new String[dangerousPermissions.size()]);
    }

    public static boolean checkIsDanderPermission(String permission) {
        // A permission counts as dangerous only on an exact string match with an entry of
        // PermissionGroup.ALL.
        for (String dp : PermissionGroup.ALL) {
            if (dp.equals(permission)) {
                return true;
            }
        }
        return false;
    }

}
