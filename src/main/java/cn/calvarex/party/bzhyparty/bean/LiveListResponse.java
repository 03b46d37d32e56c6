package cn.calvarex.party.bzhyparty.bean;

import java.util.List;

/**
 * Live room list; code 0 = success.
 */
public class LiveListResponse {
    public int code;
    public String msg;
    public List<LiveListData> result;
}
