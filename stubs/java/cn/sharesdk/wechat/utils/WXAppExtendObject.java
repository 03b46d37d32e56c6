// Stand-in for ShareSDK's WeChat WXAppExtendObject (cn.sharesdk.wechat.utils): the app-defined text a WeChat message carries.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
