package cn.calvarex.party.bzhyparty.bean;

/**
 * Live room counters (live/getLiveReapNum.do). liveStatus other than 1 ends the live.
 */
public class LiveReapNumData {
    public Integer peopleOnline;
    public Integer flowerNum;
    public Integer likeNum;
    public int liveStatus;
}
