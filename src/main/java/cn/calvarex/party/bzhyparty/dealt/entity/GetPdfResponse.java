/*
 * Holds a PDF reply: code and msg, and a result with a register string, approval id, approval
 * status and pdfUrl.
 */
package cn.calvarex.party.bzhyparty.dealt.entity;

public class GetPdfResponse {
    public int code;
    public String msg;
    public ResultData result;

    public static class ResultData {
        public String vcRegister;
        public int approvalnId;
        public int approvalStatus;
        public String pdfUrl;
    }

}
