package cn.calvarex.party.bzhyparty.bean;

import java.util.List;

/**
 * Activity topics (getTopicsList.do); a row opens getTopics_Content.do?nId=.
 */
public class TopicListBean {
    public List<ObjectsBean> objects;

    public static class ObjectsBean {
        public int nId;
        public String vcTitle;
    }
}
