package cn.calvarex.party.bzhyparty.bean;

/**
 * A party article. ArticleListActivity only declares fields of this type; the rows it lists are
 * ArticleBean.ObjectsBean.
 */
public class Article {
}
