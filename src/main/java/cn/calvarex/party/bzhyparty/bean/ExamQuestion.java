package cn.calvarex.party.bzhyparty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One exam question (getTopicDetail.do "objects"). vcAnswer is the correct answer, vcType the
 * question type the answer sheet groups by, nCodeId the number shown.
 */
public class ExamQuestion implements Serializable {
    private int nId;
    private int nTopicsId;
    private int nScore;
    private int nCodeId;
    private String vcType;
    private String vcTitle;
    private String vcAnswer;
    private List<ExamChoose> choices;

    public int getnId() {
        return nId;
    }

    public int getnTopicsId() {
        return nTopicsId;
    }

    public int getnScore() {
        return nScore;
    }

    public int getnCodeId() {
        return nCodeId;
    }

    public String getVcType() {
        return vcType;
    }

    public String getVcTitle() {
        return vcTitle;
    }

    public String getVcAnswer() {
        return vcAnswer;
    }

    public List<ExamChoose> getChoices() {
        return choices;
    }
}
