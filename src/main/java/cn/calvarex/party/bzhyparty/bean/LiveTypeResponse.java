package cn.calvarex.party.bzhyparty.bean;

import java.util.List;

/**
 * Live types (live/getLiveTypeList.do); code 0 = success.
 */
public class LiveTypeResponse {
    public int code;
    public String msg;
    public List<LiveTypeData> result;
}
