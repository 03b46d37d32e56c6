/*
 * Holds a text result and an int result code, both public and mutable.
 */
package cn.calvarex.party.bzhyparty.message.entity;

public class RemoveUnhandleMsgResponse {
    public String vcResult;
    public int result;
}
