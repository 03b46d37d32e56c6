/*
 * Holds four public int counts, each defaulting to zero when a field is not set.
 */
package cn.calvarex.party.bzhyparty.message.entity;

public class MessageCountResponse {

    public int nAll;
    public int nSystem;
    public int nBacklog;
    public int nMeet;

}
