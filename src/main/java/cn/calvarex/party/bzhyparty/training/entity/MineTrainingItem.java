/*
 * Plain holder for one training entry, with public fields only.
 */
package cn.calvarex.party.bzhyparty.training.entity;

public class MineTrainingItem {

    public int evaluationId;
    public int nTrainingId;
    public String dtBegin;
    public String vcContent;
    public int isComment;

}
