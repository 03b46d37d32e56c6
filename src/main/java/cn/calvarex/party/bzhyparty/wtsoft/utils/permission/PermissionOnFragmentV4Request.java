/*
 * Runs a permission request from a support-library Fragment and uses its host activity as the
 * operator's context.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils.permission;

import android.support.v4.app.Fragment;

public class PermissionOnFragmentV4Request extends PermissionOperator {

    private Fragment fragment;

    PermissionOnFragmentV4Request(Fragment fragment) {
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
                // The result arrives at this fragment, which must pass it to
                // PermissionUtil.handleResult, or the callback and the reset never happen.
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
