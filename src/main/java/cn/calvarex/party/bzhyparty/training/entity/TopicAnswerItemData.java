/*
 * Holds one submitted answer: topic id, question type and answer text.
 */
package cn.calvarex.party.bzhyparty.training.entity;

public class TopicAnswerItemData {

    public int nId;

    /**
     * 1为单选 2为多选
     */
    public int nType;

    public String vcAnswer;
}
