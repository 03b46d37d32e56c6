/*
 * Opinion topic list reply: each row carries an id, the topic and its text, a date range and a
 * status label.
 */
package cn.calvarex.party.bzhyparty.bean;

import java.util.List;

/**
 * Opinion-collection topics (getOpinionTopics.do).
 */
public class OpinionListInfo {
    public List<ObjectsBean> objects;

    public static class ObjectsBean {
        public int nId;
        public String vcTopic;
        public String vcContent;
        public String dtBegin;
        public String dtEnd;
        /** 已结束, 进行中 or 已提交. */
        public String vcstatus;
    }
}
