/*
 * Carries only a status code and message, with no result payload.
 */
package cn.calvarex.party.bzhyparty.training.entity;

public class SubmitAnswerResponse {

    public int code;
    public String msg;


}
