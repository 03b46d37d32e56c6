package cn.calvarex.party.bzhyparty.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The user's answer to one question (getAnswerd.do "objects", or made locally): nTitleId is the
 * question's nId, vcAnswer the chosen option letters, e.g. "AC". submit says whether the current
 * answer has been sent to the server.
 */
public class ExamQuestionAnswered implements Serializable {
    private int nTitleId;
    private String vcAnswer;
    private boolean submit;

    public ExamQuestionAnswered(int nId) {
        this.nTitleId = nId;
    }

    public int getnTitleId() {
        return nTitleId;
    }

    public String getVcAnswer() {
        return vcAnswer;
    }

    public void setVcAnswer(String vcAnswer) {
        this.vcAnswer = vcAnswer;
    }

    /** Adds an option letter (multiple choice), keeping the letters in order. */
    public void addVcAnswer(String letter) {
        if (!isChoosed(letter.charAt(0))) {
            vcAnswer = letters((vcAnswer == null ? "" : vcAnswer) + letter);
        }
    }

    public void delVcAnswer(String letter) {
        if (vcAnswer != null) {
            vcAnswer = vcAnswer.replace(letter, "");
        }
    }

    public boolean isChoosed(char letter) {
        return vcAnswer != null && vcAnswer.indexOf(letter) >= 0;
    }

    public boolean isAnswered() {
        return vcAnswer != null && !vcAnswer.isEmpty();
    }

    /** Whether the chosen letters are exactly those of the correct answer (separators ignored). */
    public boolean isTrue(String trueAnswer) {
        return isAnswered() && letters(vcAnswer).equals(letters(trueAnswer));
    }

    public boolean isSubmit() {
        return submit;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

    private static String letters(String answer) {
        char[] chars = (answer == null ? "" : answer.replaceAll("[^A-Za-z]", "")).toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }
}
