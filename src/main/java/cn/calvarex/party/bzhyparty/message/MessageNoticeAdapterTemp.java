/*
 * Shows a mixed list in a RecyclerView where each String entry becomes a title row and each
 * MessageEntity entry becomes a content row. The items live in mDatas, which addDatas appends to
 * and reset empties, and each change asks for a full rebind. getItemViewType picks the row type
 * from the runtime class of the item, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills in title rows.
 */
package cn.calvarex.party.bzhyparty.message;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.message.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageNoticeAdapterTemp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_TITLE = 33;
    /**
     * Derived as TYPE_TITLE + 1 (33 + 1 = 34), so the two view types always differ.
     */
    private final int TYPE_CONTENT = TYPE_TITLE + 1;
    private Activity mActivity;

    public MessageNoticeAdapterTemp(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Shared by every adapter method; entries are expected to be String or MessageEntity, and any
     * other object maps to type -1.
     */
    private List<Object> mDatas = new ArrayList<>();

    /**
     * Appends after the current items without removing duplicates, then rebinds every row rather
     * than only the inserted range.
     */
    public void addDatas(List<Object> newDatas) {
        mDatas.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void reset(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object data = mDatas.get(position);
        if (data instanceof String)
            return TYPE_TITLE;
        if (data instanceof MessageEntity)
            return TYPE_CONTENT;
        // Returned for any other class; onCreateViewHolder's default branch then builds a content
        // holder for it.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_TITLE:
                viewHolder = new MeetingTitleViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_msg_title, parent, false));
                break;
            case TYPE_CONTENT:
            // Falls through, so TYPE_CONTENT and any unknown type share the content layout.
            default:
                viewHolder = new MeetingContentViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_msg_content, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object data = mDatas.get(position);

        // Recomputes the type from the same item, so the cast on the title branch matches the
        // holder that onCreateViewHolder made for TYPE_TITLE.
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                MeetingTitleViewHolder titleViewHolder = (MeetingTitleViewHolder) holder;
                // Appending an empty string turns the item into text and gives "null" for a null
                // item.
                titleViewHolder.tvTitle.setText(data + "");
                // Only a title at position 0 hides its divider; for items ["A", entity, "B"], "A"
                // has no divider and "B" shows one.
                titleViewHolder.viewDivider.setVisibility(0 == position ? View.GONE : View.VISIBLE);
                break;
            case TYPE_CONTENT:
                break;
            default:

                break;
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class MeetingTitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View viewDivider;

        public MeetingTitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            viewDivider = itemView.findViewById(R.id.viewDivider);
        }
    }

    static class MeetingContentViewHolder extends RecyclerView.ViewHolder {

        public MeetingContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
