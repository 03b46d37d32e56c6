package cn.calvarex.party.bzhyparty.bean;

import java.util.List;

/**
 * Article tags of a module (article/getArticleTagList.do): one tab per tag.
 */
public class ArticleTagListInfo {
    public List<ResultBean> result;

    public static class ResultBean {
        public int nId;
        public String vcTagName;
    }
}
