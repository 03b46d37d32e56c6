package cn.calvarex.party.bzhyparty.bean;

/**
 * A recorded (replay) video of a live room, with one URL per quality (fd is the default).
 */
public class LiveRecordData {
    public int id;
    public String videoName;
    public String coverUrl;
    public String videoDurationTime;
    public String visitNum;
    public String hdVideoUrl;
    public String sdVideoUrl;
    public String ldVideoUrl;
    public String fdVideoUrl;
}
