package cn.calvarex.party.bzhyparty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A vote topic (getVoteTopics.do). vcType "多选" allows several options; isVoted holds the user's
 * own vote, if any.
 */
public class VoteTopic implements Serializable {
    private int nId;
    private String vcTopic;
    private String vcType;
    private String dtEnd;
    private List<VoteOption> options;
    private IsVoted isVoted;

    public int getnId() {
        return nId;
    }

    public String getVcTopic() {
        return vcTopic;
    }

    public String getVcType() {
        return vcType;
    }

    public String getDtEnd() {
        return dtEnd;
    }

    public List<VoteOption> getOptions() {
        return options;
    }

    public IsVoted getIsVoted() {
        return isVoted == null ? new IsVoted() : isVoted;
    }

    public static class VoteOption implements Serializable {
        private int nId;
        private String vcOption;

        public int getnId() {
            return nId;
        }

        public String getVcOption() {
            return vcOption;
        }
    }

    /** The ids of the options the user voted for, comma separated (as sent by submitVote). */
    public static class IsVoted implements Serializable {
        private String vcVoteOptions;

        public String getVcVoteOptions() {
            return vcVoteOptions;
        }

        public boolean hasChecked() {
            return vcVoteOptions != null && !vcVoteOptions.isEmpty();
        }
    }
}
