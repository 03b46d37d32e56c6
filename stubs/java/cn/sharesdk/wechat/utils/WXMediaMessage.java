// Stand-in for ShareSDK's WeChat WXMediaMessage (cn.sharesdk.wechat.utils): a message from WeChat and the object it carries.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
