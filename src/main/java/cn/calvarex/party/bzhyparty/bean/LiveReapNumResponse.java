package cn.calvarex.party.bzhyparty.bean;

/**
 * Live room counters; code 0 = success.
 */
public class LiveReapNumResponse {
    public int code;
    public String msg;
    public LiveReapNumData result;
}
