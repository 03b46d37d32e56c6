/*
 * Wraps a code and message around a result of parent groups; each group holds topics, and each
 * topic holds content options and answer text. Every list starts empty, so a new object can be
 * iterated without null checks.
 */
package cn.calvarex.party.bzhyparty.training.entity;

import java.util.ArrayList;
import java.util.List;

public class GetTopicAndAnswerResponse {


    public int code;
    public String msg;
    public ResultData result;


    public static class ResultData {

        public List<TopicParentItemData> topicParentList = new ArrayList<>();

    }

    public static class TopicParentItemData {

        public int nType;

        public String vcParentName;

        public List<TopicItemData> topicList=new ArrayList<>();

    }

    public static class TopicItemData {

        public int nId;

        public String vcName;

        public List<ContentItemData> contentList=new ArrayList<>();

        public String vcAnswer;

    }


    public static class ContentItemData {

        public String vcContent;
    }

}
