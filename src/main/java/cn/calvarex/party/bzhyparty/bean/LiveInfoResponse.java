package cn.calvarex.party.bzhyparty.bean;

/**
 * Live room info; code 0 = success.
 */
public class LiveInfoResponse {
    public int code;
    public LiveInfoData result;
}
