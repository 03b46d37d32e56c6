/*
 * Receives the denied permissions, or null when no request was needed.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils.permission;

/**
 * 适用于Google 运行时的权限模型
 */
public interface PermissionCallback {

    void callback(String[] deniedPermissions);
}
