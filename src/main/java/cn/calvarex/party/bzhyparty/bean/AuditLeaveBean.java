package cn.calvarex.party.bzhyparty.bean;

/**
 * One meeting leave request (meet/auditLeave.do). nStatus: 0 pending, 1 agreed, 2 rejected.
 */
public class AuditLeaveBean {
    public String vcName;
    public String meetingName;
    public String vcTel;
    public String leaveTime;
    public String vcReason;
    public int nStatus;
}
