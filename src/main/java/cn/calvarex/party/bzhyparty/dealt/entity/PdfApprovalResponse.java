/*
 * Holds the int code and String msg of a PDF approval reply.
 */
package cn.calvarex.party.bzhyparty.dealt.entity;

public class PdfApprovalResponse {

    public int code;
    public String msg;
}
