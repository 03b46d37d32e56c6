package cn.calvarex.party.bzhyparty.vodplayerview.widget;

/**
 * 屏幕类型
 */
public enum AliyunScreenMode {
    /**
     * Declaration order fixes ordinal(): Small is 0 and Full is 1.
     */
    Small,//小屏
    Full//全屏
}
