/*
 * Backs the vote list RecyclerView. It keeps its own list of VoteItem, filled from the constructor
 * and from addDatas. Each item_vote_index row shows a title, a status label with a coloured
 * triangle, and a begin-end date range. Tapping a row passes its VoteItem to the listener given at
 * construction. reset and addDatas change the list and then redraw every row.
 */
package cn.calvarex.party.bzhyparty.vote;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.vote.entity.VoteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @说明: 投票选举 列表适配器
 */
public class VoteIndexAdapter extends RecyclerView.Adapter<VoteIndexAdapter.ViewHolder> {

    private Activity mActivity;

    /**
     * Lists passed in are copied into this one by addAll, so later changes to the caller's list do
     * not show here. A null list throws NullPointerException.
     */
    private List<VoteItem> mDatas = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(VoteItem obj);
    }

    public VoteIndexAdapter(Activity activity, List<VoteItem> datas, OnItemClickListener listener) {
        mActivity = activity;
        mDatas.addAll(datas);
        mOnItemClickListener = listener;
    }

    public void reset() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void addDatas(List<VoteItem> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params to the row.
        // The RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_vote_index, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VoteItem itemData = mDatas.get(position);
        holder.tvVoteTitle.setText(itemData.vcName);
        // nStatus carries the status text itself. Only these three values set the label and
        // triangle; any other value leaves them as they were. A null status throws
        // NullPointerException.
        if (itemData.nStatus.equals("已过期")) {
            holder.tvStatus.setText("已过期");
            holder.viewStatus.setBackgroundResource(R.drawable.shape_triangle_grey);
        } else if (itemData.nStatus.equals("进行中")) {
            holder.tvStatus.setText("进行中");
            holder.viewStatus.setBackgroundResource(R.drawable.shape_triangle_red);
        } else if (itemData.nStatus.equals("已完成")) {
            holder.tvStatus.setText("已完成");
            holder.viewStatus.setBackgroundResource(R.drawable.shape_triangle_green);
        }
        // Dates are shown as sent, so a begin of A and an end of B shows as A-B.
        holder.tvVoteDate.setText(itemData.dtBegin + "-" + itemData.dtEnd);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // itemData is captured final, so each row reports the item bound at this position.
                // Rebinding a recycled row replaces its earlier listener.
                mOnItemClickListener.onItemClick(itemData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the four row views once when the row is created, so binding only sets their
     * content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View viewStatus;

        TextView tvStatus;

        TextView tvVoteTitle;

        TextView tvVoteDate;

        public ViewHolder(View view) {
            super(view);

            viewStatus = view.findViewById(R.id.viewStatus);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvVoteTitle = (TextView) view.findViewById(R.id.tvVoteTitle);
            tvVoteDate = (TextView) view.findViewById(R.id.tvVoteDate);
        }
    }
}
