package cn.calvarex.party.bzhyparty.bean;

import java.util.List;

/**
 * Party-dues payment log (getMyPartyLog.do). result true = success.
 */
public class MyPartyLogInfo {
    public boolean result;
    public List<ObjectsBean> objects;

    public static class ObjectsBean {
        /** "yyyy-MM-..." */
        public String dtReg;
        public String mRealFee;
    }
}
