package cn.calvarex.party.bzhyparty.bean;

import java.io.Serializable;

/**
 * One option of a question, e.g. "A. ...": the first character is the option letter.
 */
public class ExamChoose implements Serializable {
    private String vcAnswer;

    public String getVcAnswer() {
        return vcAnswer;
    }
}
