package cn.calvarex.party.bzhyparty.bean;

/**
 * One flower given in a live session: when and by whom.
 */
public class LiveFlowerData {
    public String createTime;
    public String vcOperatorName;

    public LiveFlowerData(String createTime, String vcOperatorName) {
        this.createTime = createTime;
        this.vcOperatorName = vcOperatorName;
    }
}
