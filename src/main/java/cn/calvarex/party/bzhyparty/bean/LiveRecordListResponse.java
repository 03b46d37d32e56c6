package cn.calvarex.party.bzhyparty.bean;

import java.util.List;

/**
 * Recorded videos of a live room; code 0 = success.
 */
public class LiveRecordListResponse {
    public int code;
    public List<LiveRecordData> result;
}
