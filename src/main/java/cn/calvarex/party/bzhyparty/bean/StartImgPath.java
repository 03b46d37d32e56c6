package cn.calvarex.party.bzhyparty.bean;

/**
 * Splash image (startphoto.do).
 */
public class StartImgPath {
    public String vcIcon;
}
