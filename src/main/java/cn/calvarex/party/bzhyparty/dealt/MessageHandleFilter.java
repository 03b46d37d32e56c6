package cn.calvarex.party.bzhyparty.dealt;

import android.content.Context;
import android.content.Intent;

import cn.calvarex.party.bzhyparty.message.entity.MessageEntity;
import cn.calvarex.party.bzhyparty.utils.GsonUtil;

/**
 * Picks the screen that handles a message, by its nMessageType, and hands it the message as JSON
 * under "messageEntity". A type with no handling screen opens TempActivity, which shows the
 * message as it came.
 */
public class MessageHandleFilter {
    /** Leave request of a meeting or training (nModeles says which). */
    public static final String TYPE_LEAVE = "leave";
    /** Growth-record audit (nOriginId is the record). */
    public static final String TYPE_GROW_UP_AUDIT = "growup";
    /** Document to approve. */
    public static final String TYPE_PDF = "pdf";
    /** Study plan of a party group. */
    public static final String TYPE_STUDY_PLAN = "learning";
    /** Training plan. */
    public static final String TYPE_TRAINING_PLAN = "training";

    public static Intent getHandleMessageIntent(Context context, MessageEntity messageEntity) {
        Class<?> target;
        String type = messageEntity.nMessageType == null ? "" : messageEntity.nMessageType;
        switch (type) {
            case TYPE_LEAVE:
                target = AskForLeaveCheckActivity.class;
                break;
            case TYPE_GROW_UP_AUDIT:
                target = AuditDetailActivity.class;
                break;
            case TYPE_PDF:
                target = PdfDetailActivity.class;
                break;
            case TYPE_STUDY_PLAN:
                target = StudyPlanExamineActivity.class;
                break;
            case TYPE_TRAINING_PLAN:
                target = TrainingPlanExamineActivity.class;
                break;
            default:
                target = TempActivity.class;
                break;
        }
        Intent intent = new Intent(context, target);
        intent.putExtra("messageEntity", GsonUtil.toJsonString(messageEntity));
        return intent;
    }
}
