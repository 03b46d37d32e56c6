package cn.calvarex.party.bzhyparty.bean;

import java.io.Serializable;

/**
 * One scored option of a finished review: the option, its maximum and the score given.
 */
public class DiscussedAnswer implements Serializable {
    private String vcOption;
    private int nOptionScore;
    private int nScore;

    public String getVcOption() {
        return vcOption;
    }

    public int getnOptionScore() {
        return nOptionScore;
    }

    public int getnScore() {
        return nScore;
    }
}
