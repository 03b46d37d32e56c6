package cn.calvarex.party.bzhyparty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A finished democratic review of the user (from getAllMyInfo "discussions"): name, topic, total
 * score and the scored options.
 */
public class DiscussedTopics implements Serializable {
    private String vcName;
    private String vcTitle;
    private int nScore;
    private List<DiscussedAnswer> content;

    public String getVcName() {
        return vcName;
    }

    public String getVcTitle() {
        return vcTitle;
    }

    public int getnScore() {
        return nScore;
    }

    public List<DiscussedAnswer> getContent() {
        return content;
    }
}
