/*
 * Holds an audit-detail reply: code and msg, then a result with an int auditResult and a list of
 * lable/value pairs that starts empty.
 */
package cn.calvarex.party.bzhyparty.dealt.entity;

import java.util.ArrayList;
import java.util.List;

public class GetAuditDetailResponse {

    public int code;
    public String msg;
    public ResultData result;

    public static class ResultData {
        public int auditResult;
        public List<ContentItemData> list = new ArrayList<>();
    }

    public static class ContentItemData {
        public String lable;
        public String value;
    }

}
