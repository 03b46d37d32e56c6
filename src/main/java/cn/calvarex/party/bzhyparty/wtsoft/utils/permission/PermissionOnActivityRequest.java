/*
 * Runs a permission request from an Activity; the outcome must come back through
 * PermissionUtil.handleResult.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils.permission;

import android.app.Activity;

public class PermissionOnActivityRequest extends PermissionOperator{

    private Activity activity;

    PermissionOnActivityRequest(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    public void request() {
        // Only the first request call acts; repeat calls while the request is in flight do
        // nothing.
        if (!mHasCurrentPermissionsRequest){
            mHasCurrentPermissionsRequest = true;
            String[] permissionSources = permissionList.toArray(new String[permissionList.size()]);
            // The system dialog appears only on API 23 and up when some permission is missing;
            // otherwise the callback fires at once with null.
            if (PermissionUtil.checkSDKVersion() && PermissionUtil.notHavePermissions(activity,permissionSources)){
                activity.requestPermissions(permissionSources,permission_request);
            }else {
                sendCallback(null);
            }
        }
    }

    @Override
    void destroy() {
        activity = null;
        super.destroy();
    }
}
