/*
 * Feeds a RecyclerView from an in-memory list of messages. Each row shows the title, content and
 * date, an icon chosen from the title type, and an optional unread dot. Callers append pages with
 * addDatas and empty the list with reset, and both redraw the whole list. Row taps go to a single
 * registered listener; with none registered, taps do nothing.
 */
package cn.calvarex.party.bzhyparty.message;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.message.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageNoticeAdapter extends RecyclerView.Adapter<MessageNoticeAdapter.ViewHolder> {

    /**
     * Only one listener is held, so registering again replaces the previous one.
     */
    public interface OnMessageClickListener {
        public void onMessageClick(MessageEntity messageEntity);
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMsg;
        TextView tvMsgTitle;
        TextView tvMsgContent;
        TextView tvDate;
        View viewRedPoint;

        public ViewHolder(View view) {
            super(view);
            ivMsg=(ImageView) view.findViewById(R.id.ivMsg);
            tvMsgTitle=(TextView) view.findViewById(R.id.tvMsgTitle);
            tvMsgContent=(TextView) view.findViewById(R.id.tvMsgContent);
            tvDate=(TextView) view.findViewById(R.id.tvDate);
            viewRedPoint=view.findViewById(R.id.viewRedPoint);
        }
    }

    /**
     * Grows with each appended page until reset. Adapter positions index straight into it.
     */
    private List<MessageEntity> mDatas = new ArrayList<>();
    private Activity mActivity;
    private OnMessageClickListener mOnMessageClickListener;
    /**
     * False by default, so the unread dot stays hidden unless showRed(true) is called.
     */
    private boolean mIsShowRed = false;

    public MessageNoticeAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Appends the page after the existing rows, keeping its order. An empty page adds nothing but
     * still triggers a redraw.
     */
    public void addDatas(List<MessageEntity> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void reset() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void registerMessageClickListener(OnMessageClickListener l) {
        mOnMessageClickListener = l;
    }

    /**
     * Does not redraw by itself; only rows bound afterwards reflect the new value.
     */
    public void showRed(boolean isShow) {
        mIsShowRed = isShow;
    }

    @Override
    public ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        View view = LayoutInflater.from(mActivity)
                .inflate(R.layout.item_msg_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            ViewHolder holder,
            int position
    ) {
        // The message is captured as final, so the click reports this row's message. Each bind
        // replaces the listener left on a recycled holder.
        final MessageEntity messageEntity = mDatas.get(position);
        holder.tvMsgTitle.setText(messageEntity.vcTitel);
        holder.tvMsgContent.setText(messageEntity.vcContent);
        holder.tvDate.setText(messageEntity.updateTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMessageClickListener != null) {
                    mOnMessageClickListener.onMessageClick(messageEntity);
                }
            }
        });
        holder.ivMsg.setImageResource(getNoticeImg(messageEntity.nTitleType,position));
        // The dot shows only when the message status is 0 and showRed(true) was set; if either is
        // missing, the dot is hidden.
        holder.viewRedPoint.setVisibility(messageEntity.nMessageStatus==0 && mIsShowRed ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a title type to an icon. Type 4 alternates by position: position 0 gives
     * icon_message_title_type_4_2 and position 1 gives icon_message_title_type_4_1. Any type
     * outside 1 to 9 falls back to the type 9 icon.
     */
    public int getNoticeImg(int messageType,int position){
        int drawId=0;
        switch (messageType){
            case 1:
                drawId=R.drawable.icon_message_title_type_1;
                break;
            case 2:
                drawId=R.drawable.icon_message_title_type_2;
                break;
            case 3:
                drawId=R.drawable.icon_message_title_type_3;
                break;
            case 4:
                drawId=position%2==0?R.drawable.icon_message_title_type_4_2:R.drawable.icon_message_title_type_4_1;
                break;
            case 5:
                drawId=R.drawable.icon_message_title_type_5;
                break;
            case 6:
                drawId=R.drawable.icon_message_title_type_6;
                break;
            case 7:
                drawId=R.drawable.icon_message_title_type_7;
                break;
            case 8:
                drawId=R.drawable.icon_message_title_type_8;
                break;
            case 9:
                drawId=R.drawable.icon_message_title_type_9;
                break;
            default:
                drawId=R.drawable.icon_message_title_type_9;
                break;
        }
        return drawId;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
