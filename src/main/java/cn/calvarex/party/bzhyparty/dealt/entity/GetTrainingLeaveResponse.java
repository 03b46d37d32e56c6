/*
 * Holds one training leave: top-level dtBegin, groupName, vcContent and vcName, plus the leave
 * record in trainingLeave, where nUserId is a String while nId and nTrainingId are ints.
 */
package cn.calvarex.party.bzhyparty.dealt.entity;

public class GetTrainingLeaveResponse {

    public String dtBegin;
    public String groupName;
    public String vcContent;
    public String vcName;
    public LeaveData trainingLeave;

    public static class LeaveData {

        public String vcName;
        public String vcReason;
        public int nId;
        public String nUserId;
        public String leaveTime;
        public String vcStatus;
        public int nTrainingId;
    }

}
