/*
 * Turns bytes into Base64 text and back with Android's codec.
 */
package cn.calvarex.party.bzhyparty.utils.code;

import java.nio.charset.Charset;

/**
 * 标准Base64编解码（登录时账号密码以Base64发送，签到二维码内容为Base64）
 */
public class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        // NO_WRAP keeps the output on one line with no line breaks, so it can be sent as a single
        // value.
        return new String(android.util.Base64.encode(data, android.util.Base64.NO_WRAP), Charset.forName("UTF-8"));
    }

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
