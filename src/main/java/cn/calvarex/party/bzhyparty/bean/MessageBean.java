package cn.calvarex.party.bzhyparty.bean;

import java.util.List;

/**
 * My messages (messager/getMessagerList.do). The list key is "object", singular. vcTitle and
 * vcType are one of 请假通知, 会议通知, 审核通知, 温馨提示.
 */
public class MessageBean {
    public List<ObjectBean> object;

    public static class ObjectBean {
        public String vcTitle;
        public String vcContent;
        public String vcType;
        public String originId;
        public String nID;
    }
}
