/*
 * Subclasses FileProvider without adding anything, so it behaves just as FileProvider does.
 */
package cn.calvarex.party.bzhyparty;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
