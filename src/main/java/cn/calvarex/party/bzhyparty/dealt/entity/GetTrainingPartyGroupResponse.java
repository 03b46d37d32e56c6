/*
 * Holds a party-group tree for training: totals and group fields at the top, then partyTree, a
 * two-level tree. Each PartyGroupItemData carries a seedBranch list of SeedBranchItemData leaves
 * that have the same fields but no children. Counts such as totalCount are Strings here.
 */
package cn.calvarex.party.bzhyparty.dealt.entity;

import java.util.ArrayList;
import java.util.List;

public class GetTrainingPartyGroupResponse {
    public String totalCount;
    public String vcRegister;
    public String vcGroupNo;
    public String groupName;
    public List<PartyGroupItemData> partyTree = new ArrayList<>();
    /**
     * Typed as GetStudyPlanResponse.ApprovalData, not as the nested ApprovalData declared below.
     */
    public GetStudyPlanResponse.ApprovalData approval;

    public static class PartyGroupItemData {
        public int nLevel;
        public String nType;
        public String totalCount;
        public String vcGroupNo;
        public String vcName;
        public List<SeedBranchItemData> seedBranch = new ArrayList<>();
    }

    public static class SeedBranchItemData {
        public int nLevel;
        public String nType;
        public String totalCount;
        public String vcGroupNo;
        public String vcName;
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
