package cn.calvarex.party.bzhyparty.bean;

/**
 * One live room (live/getLiveInfo.do). liveStatus: 0 preview, 1 live, 2 ended (null = live);
 * liveHourId is null when no session is running; flowerRefreshTime is in seconds.
 */
public class LiveInfoData {
    public Integer id;
    public String liveName;
    public String imgUrl;
    public String liveGroupName;
    public String liveStartTime;
    public Integer liveStatus;
    public String sdPullInfo;
    public String hdPullInfo;
    public String udPullInfo;
    public String ldPullInfo;
    public Integer liveHourId;
    public int isLike;
    public int ownFlowers;
    /** The room's introduction text. */
    public String liveInfo;
    public Integer flowerRefreshTime;
}
