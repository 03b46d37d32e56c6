package cn.calvarex.party.bzhyparty.bean;

import java.util.List;

/**
 * Home page data (module/getHomeDataSecond.do): the committee, its module grid and the banner
 * articles.
 */
public class HomeDataBean {
    public ObjectsBean objects;

    public static class ObjectsBean {
        public CommitteeBean committee;
        public List<ModuleListBean> moduleList;
        public List<ArticleListBean> articleList;

        public static class CommitteeBean {
            public String vcPartyAppName;
            /** Grid columns: 3 or 4. */
            public int nModuleType;
        }

        public static class ModuleListBean {
            public int nId;
            public String vcModule;
            /** Which screen the module opens (1-8). */
            public int nTemplate;
            public String vcIconUrl;
            public int unRead;
            public String vcJumpLink;
        }

        public static class ArticleListBean {
            public String vcPath;
            public String vcTitle;
            public String vcDescribe;
            public String url;
        }
    }
}
