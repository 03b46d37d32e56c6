package cn.calvarex.party.bzhyparty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A person to be rated in a review. optionScore is empty or null until the user has rated them.
 */
public class DiscussionGread implements Serializable {
    private String beGreadPerson;
    private String vcTel;
    private List<DiscussionChoose> optionScore;

    public String getBeGreadPerson() {
        return beGreadPerson;
    }

    public String getVcTel() {
        return vcTel;
    }

    public List<DiscussionChoose> getOptionScore() {
        return optionScore;
    }
}
