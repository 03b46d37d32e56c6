/*
 * One vote topic from the list reply; topicId opens its detail.
 */
package cn.calvarex.party.bzhyparty.vote.entity;

/**
 * @说明: 投票选举item
 */
public class VoteItem {

    public int topicId;
    public String dtBegin;
    public String dtEnd;
    public String vcName;
    public String nStatus;
}
