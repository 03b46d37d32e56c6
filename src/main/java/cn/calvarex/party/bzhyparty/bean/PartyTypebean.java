package cn.calvarex.party.bzhyparty.bean;

import java.util.List;

/**
 * Party article types (partyarticle/getPartyTypeList.do): one tab per type.
 */
public class PartyTypebean {
    public List<ResultBean> result;

    public static class ResultBean {
        public String nTagName;
    }
}
