package cn.calvarex.party.bzhyparty.bean;

/**
 * A news article row. url is the article page, vcPath its image; nShared 2 = no share button;
 * nStatus > 0 = read; nclick = view count.
 */
public class IndexImage {
    public int nId;
    public String vcTitle;
    public String vcDescribe;
    public String vcPath;
    public String url;
    public String vcType;
    public String dtReg;
    public int nShared;
    public int nStatus;
    public int nclick;
}
