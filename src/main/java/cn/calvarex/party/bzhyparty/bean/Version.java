package cn.calvarex.party.bzhyparty.bean;

/**
 * Latest app version (update.do): version code, APK URL and the notes (lines split by ';').
 */
public class Version {
    public int vcVersionCode;
    public String vcUrl;
    public String tContent;
}
