/*
 * Carries only an int code and a String msg.
 */
package cn.calvarex.party.bzhyparty.dealt.entity;

/**
 * 代办签到接口
 */

public class MeetingSignResponse {

    public int code;
    public String msg;
}
