package cn.calvarex.party.bzhyparty.bean;

import java.util.List;

/**
 * Flowers of a live session; code 0 = success.
 */
public class LiveFlowerListResponse {
    public int code;
    public List<LiveFlowerData> result;
}
