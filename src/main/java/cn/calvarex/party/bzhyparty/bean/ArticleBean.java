/*
 * Holds the objects list of a meeting or article list reply; each ObjectsBean is one entry with an
 * id, name, link, type, start time and read status.
 */
package cn.calvarex.party.bzhyparty.bean;

import java.util.List;

/**
 * Meeting/article list of one party type (meet/getMeetingList.do).
 */
public class ArticleBean {
    public List<ObjectsBean> objects;

    public static class ObjectsBean {
        public int nId;
        public String vcName;
        public String url;
        public String vcType;
        public String dtBegin;
        /** 0 = unread. */
        public int nStatus;
    }
}
