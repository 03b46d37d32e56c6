package cn.calvarex.party.bzhyparty.bean;

import java.util.List;

/**
 * Meeting attachments (meet/getMeetingAttach.do). nStatus 0 shows the meeting buttons. The list
 * key is "object", singular.
 */
public class AppendixBean {
    public int nStatus;
    public List<ObjectBean> object;

    public static class ObjectBean {
        public String vcName;
        public String vcUrl;
    }
}
