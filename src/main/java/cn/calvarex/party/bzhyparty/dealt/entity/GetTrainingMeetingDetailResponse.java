/*
 * Holds a training-meeting detail: an int isHost, a String isButton and a training record. Its
 * TrainingData fields match GetStudyMeetingDetailResponse.LearningData by name and type; only the
 * wrapping field, training instead of learning, differs.
 */
package cn.calvarex.party.bzhyparty.dealt.entity;

public class GetTrainingMeetingDetailResponse {

    public int isHost;
    public String isButton;
    public TrainingData training;

    public static class TrainingData {
        public int nId;
        public String vcAddress;
        public int nPeriod;
        public int nPartyId;
        public int nStatus;
        public String vcContent;
        public String vcGroupNo;
        public String dtPlan;
        public String vcMode;
        public String vcIssuer;
        public String vcNotifier;
        public String dtBegin;
        public int isInform;
        public int isComment;
        public int isMeeting;
        public int nPersonSum;
        public String vcHost;
    }

}
