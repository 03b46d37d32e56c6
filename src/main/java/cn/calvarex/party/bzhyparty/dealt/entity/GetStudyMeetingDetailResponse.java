/*
 * Holds a study-meeting detail: an int isHost, a String isButton and a learning record. The nested
 * LearningData has the same field names and types as
 * GetTrainingMeetingDetailResponse.TrainingData.
 */
package cn.calvarex.party.bzhyparty.dealt.entity;

public class GetStudyMeetingDetailResponse {

    public int isHost;
    public String isButton;
    public LearningData learning;

    public static class LearningData {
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
