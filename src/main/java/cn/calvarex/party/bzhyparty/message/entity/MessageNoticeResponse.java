/*
 * Pairs an int result with a message list that starts out empty, so it is non-null unless
 * reassigned.
 */
package cn.calvarex.party.bzhyparty.message.entity;

import java.util.ArrayList;
import java.util.List;

public class MessageNoticeResponse {
    public int result;

    public List<MessageEntity> messageList = new ArrayList<>();
}
