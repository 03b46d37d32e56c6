/*
 * Holds a study plan with no code or msg fields: a vcRegister string, the list of plan entries and
 * one approval record. Each StudyPlanItemData is one entry, and ApprovalData is also the type
 * GetTrainingPartyGroupResponse uses for its approval field.
 */
package cn.calvarex.party.bzhyparty.dealt.entity;

import java.util.ArrayList;
import java.util.List;

public class GetStudyPlanResponse {
    public String vcRegister;
    /**
     * Starts empty, so a fresh object has no entries.
     */
    public List<StudyPlanItemData> learningList = new ArrayList<>();
    public ApprovalData approval;

    public static class StudyPlanItemData {
        public String opinions;
        public int nPeriod;
        public String vcGroupNo;
        public String vcContent;
        public int nStatus;
        public String vcOperatorNo;
        public String dtPlan;
        public String createTime;
        public String updateTime;
        public String vcNotifier;
        public String vcMode;
        public int nPartyId;
        public int nId;
    }

    public static class ApprovalData {
        public String dtYear;
        public int isDelete;
        public int nStatus;
        public int nUserId;
        public String updateTime;
        public int nPartyId;
        public int nType;
        public String createTime;
        public int nId;
    }
}
