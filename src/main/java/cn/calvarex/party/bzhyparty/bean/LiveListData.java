package cn.calvarex.party.bzhyparty.bean;

/**
 * One live room in a list. liveStatus is the text 直播中, 直播预告 or 直播结束.
 */
public class LiveListData {
    public int id;
    public String imgUrl;
    public String liveName;
    public String peopleOnLine;
    public String liveGroupName;
    public String liveStatus;
}
