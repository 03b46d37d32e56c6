/*
 * Callback that takes any number of values, used to send results back to page JavaScript.
 */
package cn.calvarex.party.bzhyparty.wtsoft.web.interfaces;

public interface JSCallBack {
    void callBack(Object ...args);
}
