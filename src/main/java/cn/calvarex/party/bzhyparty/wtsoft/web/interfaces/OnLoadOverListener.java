/*
 * Single-method listener that receives a boolean flag and a URL string.
 */
package cn.calvarex.party.bzhyparty.wtsoft.web.interfaces;

public interface OnLoadOverListener {
    void onLoadOver(boolean isFirstOver,String url);
}
