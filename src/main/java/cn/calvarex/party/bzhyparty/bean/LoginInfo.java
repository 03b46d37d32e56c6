package cn.calvarex.party.bzhyparty.bean;

/**
 * The logged-in user (loginSecond.do reply). Read through getters, which is also how it is handed
 * to the H5 pages as JSON.
 */
public class LoginInfo {
    private String vcName;
    private String partyGroupName;
    /** Server date, "yyyy-MM-dd ...". */
    private String dtNow;
    /** "000" hides the party-affairs module. */
    private String vcRoleNo;

    public String getVcName() {
        return vcName;
    }

    public String getPartyGroupName() {
        return partyGroupName;
    }

    public String getDtNow() {
        return dtNow;
    }

    public String getVcRoleNo() {
        return vcRoleNo;
    }
}
