/*
 * Declares an empty type with no fields or methods in the message entity package.
 */
package cn.calvarex.party.bzhyparty.message.entity;

public class MeetingMsgContent {

}
