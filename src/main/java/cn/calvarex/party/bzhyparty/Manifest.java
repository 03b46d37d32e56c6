/*
 * Defines the custom push-message permission name as a constant string.
 */
package cn.calvarex.party.bzhyparty;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="cn.calvarex.party.bzhyparty.permission.JPUSH_MESSAGE";
  }
}
