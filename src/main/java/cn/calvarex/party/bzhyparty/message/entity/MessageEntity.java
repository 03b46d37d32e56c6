/*
 * Holds one message as public mutable fields. The notice adapter treats instances as content rows,
 * and WaitHandleActivity passes one along to build the detail intent.
 */
package cn.calvarex.party.bzhyparty.message.entity;

public class MessageEntity {
    public String updateTime;
    public String nModeles;
    public String vcContent;
    public String dtEffective;
    public int nId;
    public String vcRegister;
    public int nMessageStatus;
    public int nTitleType;
    public String createTime;
    public String vcUserId;
    public String nMessageType;
    public String vcTitel;
    public String nModuleType;
    public int nOriginId;
}
