package cn.calvarex.party.bzhyparty.bean;

/**
 * Reply to a like or a flower; code 0 = success, else msg says why.
 */
public class LiveGiftResponse {
    public int code;
    public String msg;
}
