/*
 * Pairs a name with group strings copied from the given list into its own ArrayList; a null list
 * throws.
 */
package cn.calvarex.party.bzhyparty.dealt.entity;

import java.util.ArrayList;
import java.util.List;

public class OrgData {
    public String orgName;
    public List<String> groupData = new ArrayList<>();

    public OrgData(String orgName, List<String> list) {
        this.orgName = orgName;
        this.groupData.addAll(list);
    }
}
