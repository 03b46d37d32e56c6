/*
 * Holds an int result and a String vcResult, with no code or msg fields.
 */
package cn.calvarex.party.bzhyparty.dealt.entity;

public class StudyPlanExamineResponse {

    public int result;
    public String vcResult;

}
