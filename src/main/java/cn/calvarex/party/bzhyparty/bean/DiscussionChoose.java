package cn.calvarex.party.bzhyparty.bean;

import java.io.Serializable;

/**
 * One review option. In a topic's choices nScore is the maximum; in a person's optionScore it is
 * the score given.
 */
public class DiscussionChoose implements Serializable {
    private int nId;
    private String vcOption;
    private int nScore;

    public int getnId() {
        return nId;
    }

    public String getVcOption() {
        return vcOption;
    }

    public int getnScore() {
        return nScore;
    }
}
