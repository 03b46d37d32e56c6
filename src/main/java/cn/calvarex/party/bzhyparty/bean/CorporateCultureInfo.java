/*
 * Read-only model of the statistics reply: the objects list has a getter but no setter, and each
 * row's channel counts are private ints exposed only through getters, so values arrive only
 * through deserialization.
 */
package cn.calvarex.party.bzhyparty.bean;

import java.util.List;

/**
 * Article publish statistics (ArticlePublish/getArticlePublishStatics.do): one row per unit, one
 * count per channel.
 */
public class CorporateCultureInfo {
    private List<ObjectsBean> objects;

    /**
     * Returns the held list itself, or null when the reply has no objects key.
     */
    public List<ObjectsBean> getObjects() {
        return objects;
    }

    public static class ObjectsBean {
        /**
         * A channel key missing from a row leaves its count at 0.
         */
        private int wanyuanshiye;
        private int gongsiguanwei;
        private int hangtianchangzheng;
        private int changzhengtai;
        private int yuanweixin;
        private int yuanguanwang;
        private int hangtianbao;
        private int hangtianshoujibao;
        private int jituanguanwei;
        private int jituanguanwang;

        public int getWanyuanshiye() {
            return wanyuanshiye;
        }

        public int getGongsiguanwei() {
            return gongsiguanwei;
        }

        public int getHangtianchangzheng() {
            return hangtianchangzheng;
        }

        public int getChangzhengtai() {
            return changzhengtai;
        }

        public int getYuanweixin() {
            return yuanweixin;
        }

        public int getYuanguanwang() {
            return yuanguanwang;
        }

        public int getHangtianbao() {
            return hangtianbao;
        }

        public int getHangtianshoujibao() {
            return hangtianshoujibao;
        }

        public int getJituanguanwei() {
            return jituanguanwei;
        }

        public int getJituanguanwang() {
            return jituanguanwang;
        }
    }
}
