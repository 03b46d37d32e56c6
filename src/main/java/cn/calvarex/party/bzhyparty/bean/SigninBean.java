package cn.calvarex.party.bzhyparty.bean;

/**
 * Sign-in QR code content (Base64 of this JSON), sent to the sign-in call.
 */
public class SigninBean {
    public String nId;
    public String type;
}
