package cn.calvarex.party.bzhyparty.bean;

/**
 * A home function entry: its name and icon.
 */
public class MainBean {
    public String name;
    public int icon;

    public MainBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}
