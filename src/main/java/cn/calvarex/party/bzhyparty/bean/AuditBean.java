/*
 * Plain holder for one audit record; every field is public and is set directly by whatever parses
 * the reply, with no checks.
 */
package cn.calvarex.party.bzhyparty.bean;

/**
 * One audit (audit/handleAudit.do). nStatus: 0 pending, 1 agreed, 2 rejected.
 */
public class AuditBean {
    public String vcName;
    public String vcSex;
    public String vcTel;
    public String dtApplication;
    public String partyName;
    public String vcStepName;
    public String vcStepNo;
    public String vcAuditNo;
    public int nStatus;
}
