package cn.calvarex.party.bzhyparty.bean;

import java.util.List;

/**
 * News search result (article/searchNews.do).
 */
public class NewsInfo {
    public List<IndexImage> objects;
}
