/*
 * Mirrors the committee list reply: a success flag and the committees as id and name pairs.
 */
package cn.calvarex.party.bzhyparty.bean;

import java.util.List;

/**
 * Committee list (module/getCommitteeList.do). result true = success.
 */
public class CommitteeListInfo {
    public boolean result;
    public List<ObjectsBean> objects;

    public static class ObjectsBean {
        public int nId;
        public String vcName;
    }
}
