/*
 * Read-only model of one review topic: its id, status, title and date range, the options with
 * their maximum scores in choices, and the people to rate in beGreadPerson, each of whom carries
 * their own option scores once rated. Fields have only getters, so values come from
 * deserialization.
 */
package cn.calvarex.party.bzhyparty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A democratic review topic (getDiscussionsTopics.do). nStatus 1 = closed.
 */
public class DiscussionTopic implements Serializable {
    private int nId;
    private int nStatus;
    private String vcTitle;
    private String dtBegin;
    private String dtEnd;
    private List<DiscussionChoose> choices;
    private List<DiscussionGread> beGreadPerson;

    public int getnId() {
        return nId;
    }

    public int getnStatus() {
        return nStatus;
    }

    public String getVcTitle() {
        return vcTitle;
    }

    public String getDtBegin() {
        return dtBegin;
    }

    public String getDtEnd() {
        return dtEnd;
    }

    public List<DiscussionChoose> getChoices() {
        return choices;
    }

    public List<DiscussionGread> getBeGreadPerson() {
        return beGreadPerson;
    }
}
