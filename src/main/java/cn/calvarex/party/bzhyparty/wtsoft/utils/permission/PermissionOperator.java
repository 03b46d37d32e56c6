/*
 * Base for a chained permission request: callers add permissions and a callback, then call
 * request, which the Activity or Fragment subclass carries out. While a request is in flight, the
 * flag freezes the list and the callback. sendCallback reports the denied permissions and then
 * resets the operator through destroy.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils.permission;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

public abstract class PermissionOperator {

    /**
     * Request code passed to requestPermissions and checked again in PermissionUtil.handleResult
     * to route results back here.
     */
    static final int permission_request = 38689;
    private Context mContext;
    protected PermissionCallback permissionCallback;    //回调
    /**
     * Set by request before asking the system and cleared by destroy; while it is true, appoint
     * and callback change nothing.
     */
    protected boolean mHasCurrentPermissionsRequest;    //申请权限标志
    protected ArrayList<String> permissionList;         //申请权限的具体配置

    protected PermissionOperator(Context context) {
        mContext = context;
        permissionList = new ArrayList<>();
    }

    /**
     * 回收资源
      */
    void destroy() {
        // Drops the context, list and callback and clears the flag, so the next
        // PermissionUtil.with builds a new operator.
        mContext = null;
        if (permissionList != null) {
            permissionList.clear();
            permissionList = null;
        }
        permissionCallback = null;
        mHasCurrentPermissionsRequest = false;
    }

    public boolean ismHasCurrentPermissionsRequest() {
        return mHasCurrentPermissionsRequest;
    }

    /**
     * 回调
     * @param deniedPermissions 未被允许的权限，无需申请时为null
     */
    void sendCallback(String[] deniedPermissions) {
        if (permissionCallback != null) {
            permissionCallback.callback(deniedPermissions);
        }
        // Reporting always ends the request; the operator is reset right after the callback
        // returns.
        destroy();
    }

    /**
     * 回调
     */
    public PermissionOperator callback(PermissionCallback callback) {
        if (mHasCurrentPermissionsRequest) return this;     //如果已经在请求中，就不再修改回调
        permissionCallback = callback;
        return this;
    }

    /**
     * 申请的具体权限
     * @param xmlRegister 是否过滤掉非危险权限
     * @param permissions 权限字符串
     */
    public PermissionOperator appoint(boolean xmlRegister, String... permissions) {
        // No permissions can be added once the request has started.
        if (mHasCurrentPermissionsRequest) return this;

        String[] permissionSource = xmlRegister ? PermissionUtil.filterNormalPermissions(permissions) : permissions;
        // Duplicates are kept; calling camera() twice lists the camera permissions twice.
        Collections.addAll(permissionList, permissionSource);
        return this;
    }

    /**
     * 清单文件中注册的权限
     */
    public PermissionOperator xml(){
        // The manifest list is already limited to dangerous permissions, and appoint filters it a
        // second time.
        return appoint(true,PermissionUtil.getXmlPermissions(mContext));
    }

    /**
     * 危险权限（全部）
     */
    public PermissionOperator all(){
        return appoint(false,PermissionGroup.ALL);
    }
    /**
     * 日历
     */
    public PermissionOperator calendar(){
        return appoint(false,PermissionGroup.CALENDAR);
    }
    /**
     * 相机
     */
    public PermissionOperator camera(){
        return appoint(false,PermissionGroup.CAMERA);
    }
    /**
     * 联系人
     */
    public PermissionOperator contacts(){
        return appoint(false,PermissionGroup.CONTACTS);
    }
    /**
     * 位置
     */
    public PermissionOperator location(){
        return appoint(false,PermissionGroup.LOCATION);
    }
    /**
     * 话筒
     */
    public PermissionOperator microphone(){
        return appoint(false,PermissionGroup.MICROPHONE);
    }
    /*
     * 电话
     */
    public PermissionOperator phone(){
        return appoint(false,PermissionGroup.PHONE);
    }
    /**
     * 传感器
     */
    public PermissionOperator sensors(){
        return appoint(false,PermissionGroup.SENSORS);
    }
    /**
     * 短信
     */
    public PermissionOperator sms(){
        return appoint(false,PermissionGroup.SMS);
    }
    /**
     * 存储
     */
    public PermissionOperator storage(){
        return appoint(false,PermissionGroup.STORAGE);
    }



    /**
     * 发起申请
     */
    public abstract void request();
}
