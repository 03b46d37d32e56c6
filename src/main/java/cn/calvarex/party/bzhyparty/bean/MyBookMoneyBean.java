/*
 * Token-fee log reply: a success flag and its rows, each holding the date, fee, order number and
 * type as strings.
 */
package cn.calvarex.party.bzhyparty.bean;

import java.util.List;

/**
 * Token-fee spending log (getMyTokenPayLog.do). result true = success.
 */
public class MyBookMoneyBean {
    public boolean result;
    public List<ObjectsBean> objects;

    public static class ObjectsBean {
        public String dtReg;
        public String nTokenFee;
        public String vcOrderNo;
        public String vcType;
    }
}
