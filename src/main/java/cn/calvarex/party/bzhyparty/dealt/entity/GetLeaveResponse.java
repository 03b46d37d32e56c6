/*
 * Holds a leave reply: code and msg, plus a result with status, opinion, leaveId and
 * leavingContent, an ordered list of label/content pairs.
 */
package cn.calvarex.party.bzhyparty.dealt.entity;

import java.util.ArrayList;
import java.util.List;

public class GetLeaveResponse {
    public int code;
    public String msg;
    public ResultData result;

    public static class ResultData {
        public String status;
        public String opinion;
        public int leaveId;
        public List<ItemData> leavingContent = new ArrayList<>();
    }

    public static class ItemData {
        public String label;
        public String content;
    }
}
