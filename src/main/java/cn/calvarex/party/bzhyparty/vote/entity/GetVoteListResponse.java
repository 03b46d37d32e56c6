/*
 * The parsed vote list reply; result holds the listed topics.
 */
package cn.calvarex.party.bzhyparty.vote.entity;

import java.util.ArrayList;
import java.util.List;

public class GetVoteListResponse {

    public int code;
    public String msg;
    public List<VoteItem> result = new ArrayList<>();
}
