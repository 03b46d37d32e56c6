/*
 * Runs a permission request from a framework Fragment and uses its host activity as the operator's
 * context.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils.permission;

import android.app.Fragment;

public class PermissionOnFragmentRequest extends PermissionOperator {

    private Fragment fragment;

    PermissionOnFragmentRequest(Fragment fragment) {
        // The host activity is read here, so the fragment must already be attached when this is
        // built.
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    public void request() {
        if (!mHasCurrentPermissionsRequest){
            mHasCurrentPermissionsRequest = true;
            String[] permissionSources = permissionList.toArray(new String[permissionList.size()]);
            if (PermissionUtil.checkSDKVersion() && PermissionUtil.notHavePermissions(fragment.getContext(),permissionSources)){
                // The result arrives at this fragment, which must forward it to
                // PermissionUtil.handleResult for the callback to fire.
                fragment.requestPermissions(permissionSources, permission_request);
            }else {
                sendCallback(null);
            }
        }
    }

    @Override
    void destroy() {
        fragment = null;
        super.destroy();
    }
}
