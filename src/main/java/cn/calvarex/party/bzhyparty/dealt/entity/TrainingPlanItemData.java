/*
 * One row of the training plan list held in GetTrainingPlanResponse.objects, with group, content,
 * status, period, plan and mode fields.
 */
package cn.calvarex.party.bzhyparty.dealt.entity;

public class TrainingPlanItemData {

    public String vcGroupNo;
    public String groupName;
    public int isComment;
    public int nPersonSum;
    public String vcContent;
    public int nId;
    public int nStatus;
    public int nPeriod;
    public String dtPlan;
    public String vcNotifier;
    public String vcMode;

}
