/*
 * Holds the Mine page reply as nested read-only objects: base profile, level, level points, exams
 * as ExamTopic rows, discussions and the About URL. Every field is private with a getter and no
 * setter, so the values come only from whatever builds the object from the reply.
 */
package cn.calvarex.party.bzhyparty.bean;

import java.util.List;

/**
 * The "Mine" page data (getAllMyInfo.do).
 */
public class MineInfo {
    private BaseInfoBean baseInfo;
    private LevelBean level;
    /**
     * Kept as a String, unlike nPocketTutorPoint in BaseInfoBean, which is a double.
     */
    private String nLevelPoint;
    private List<ExamTopic> palmExam;
    private List<DiscussedTopics> discussions;
    private String about;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public LevelBean getLevel() {
        return level;
    }

    public String getNLevelPoint() {
        return nLevelPoint;
    }

    public List<ExamTopic> getPalmExam() {
        return palmExam;
    }

    public List<DiscussedTopics> getDiscussions() {
        return discussions;
    }

    /** URL of the About page. */
    public String getAbout() {
        return about;
    }

    public static class BaseInfoBean {
        private String vcName;
        private String vcDeptName;
        private String vcHeadImgUrl;
        private double nPocketTutorPoint;

        public String getVcName() {
            return vcName;
        }

        public String getVcDeptName() {
            return vcDeptName;
        }

        public String getVcHeadImgUrl() {
            return vcHeadImgUrl;
        }

        public double getNPocketTutorPoint() {
            return nPocketTutorPoint;
        }
    }

    public static class LevelBean {
        private String vcLevel;

        public String getVcLevel() {
            return vcLevel;
        }
    }
}
