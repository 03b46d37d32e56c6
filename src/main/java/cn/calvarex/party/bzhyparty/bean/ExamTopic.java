/*
 * Holds one exam's data with read-only getters; isBegin is the only field with a setter, so a
 * screen can change an exam's state after the object is built without rebuilding it.
 */
package cn.calvarex.party.bzhyparty.bean;

import java.io.Serializable;

/**
 * An exam (getTopics.do "objects", getAllMyInfo "palmExam"). isBegin: 0 not started, 1 started,
 * 2 finished, 3 expired.
 */
public class ExamTopic implements Serializable {
    private int nId;
    private String vcTitle;
    private String vcRegister;
    private int nPass;
    private int nTotal;
    private int examedNumber;
    private int nTopicsTotal;
    private int answerdNumber;
    private String dtReg;
    private String dtEnd;
    private int isBegin;
    private int nScore;
    /**
     * Its getter is isPass(), the boolean form, not getIsPass().
     */
    private boolean isPass;

    public int getnId() {
        return nId;
    }

    public String getVcTitle() {
        return vcTitle;
    }

    public String getVcRegister() {
        return vcRegister;
    }

    public int getnPass() {
        return nPass;
    }

    public int getnTotal() {
        return nTotal;
    }

    public int getExamedNumber() {
        return examedNumber;
    }

    public int getnTopicsTotal() {
        return nTopicsTotal;
    }

    public int getAnswerdNumber() {
        return answerdNumber;
    }

    public String getDtReg() {
        return dtReg;
    }

    public String getDtEnd() {
        return dtEnd;
    }

    public int getIsBegin() {
        return isBegin;
    }

    /**
     * Takes the same 0-3 state codes described in the class comment.
     */
    public void setIsBegin(int isBegin) {
        this.isBegin = isBegin;
    }

    public int getnScore() {
        return nScore;
    }

    public boolean isPass() {
        return isPass;
    }
}
