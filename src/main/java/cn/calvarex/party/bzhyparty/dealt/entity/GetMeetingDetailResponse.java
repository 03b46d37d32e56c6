/*
 * Holds a meeting-detail reply whose result carries ids and flags plus two separate label/content
 * lists, leaveContent and meetingContent.
 */
package cn.calvarex.party.bzhyparty.dealt.entity;

import java.util.ArrayList;
import java.util.List;

public class GetMeetingDetailResponse {

    public int code;
    public String msg;
    public ResultData result;

    public static class ResultData {
        public int nOriginId;
        public int isHost;
        public int isButton;
        /**
         * Both lists start empty, so a fresh result iterates nothing.
         */
        public List<ContentItemData> leaveContent = new ArrayList<>();
        public List<ContentItemData> meetingContent = new ArrayList<>();
    }

    public static class ContentItemData {
        public String content;
        public String label;
    }
}
