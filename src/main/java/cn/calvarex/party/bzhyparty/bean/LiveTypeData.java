package cn.calvarex.party.bzhyparty.bean;

/**
 * A live type tab: its name and the order value used as the liveType filter.
 */
public class LiveTypeData {
    public String vcDCName;
    public int norder;
}
