/*
 * Adapts a growing list of MineTrainingItem entries to rows showing content, start date and an
 * action label. addDatas appends and reset clears, and each then calls a full
 * notifyDataSetChanged. onBindViewHolder styles the label from isComment and forwards row taps to
 * the OnItemClickListener given at construction.
 */
package cn.calvarex.party.bzhyparty.training;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.training.entity.MineTrainingItem;

import java.util.ArrayList;
import java.util.List;

public class TrainingIndexAdapter extends RecyclerView.Adapter<TrainingIndexAdapter.ViewHolder> {
    private List<MineTrainingItem> mDatas;
    private Activity mActivity;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Callback for a tapped row; it receives the entry bound to that row.
     */
    public interface OnItemClickListener{
        void onItemClick(MineTrainingItem item);
    }
    /**
     * The list starts empty; the listener must be non-null because row taps call it directly.
     */
    public TrainingIndexAdapter(Activity activity,OnItemClickListener onItemClickListener) {
        mDatas=new ArrayList<>();
        mActivity=activity;
        mOnItemClickListener=onItemClickListener;

    }
    public void reset() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * New items go after the existing ones; items must be non-null for addAll.
     */
    public void addDatas(List<MineTrainingItem> items) {
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public TrainingIndexAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_training_index,parent,false));
    }

    @Override
    public void onBindViewHolder(TrainingIndexAdapter.ViewHolder holder, int position) {
        final MineTrainingItem itemData = mDatas.get(position);
        holder.tvContent.setText(itemData.vcContent);
        holder.tvDate.setText(itemData.dtBegin);


        // isComment == 1 shows the view-comment label on the second background; any other value
        // shows the write-comment label in white on the first. Both branches set text, colour and
        // background, so a recycled row carries no old style over.
        if (itemData.isComment == 1) {
            holder.btHandle.setText("查看点评");
            holder.btHandle.setTextColor(Color.parseColor("#FF8D1A"));
            holder.btHandle.setBackgroundResource(R.drawable.bg_training_index_button_2);
        } else {
            holder.btHandle.setText("写点评");
            holder.btHandle.setTextColor(Color.WHITE);
            holder.btHandle.setBackgroundResource(R.drawable.bg_training_index_button_1);
        }
        // A fresh listener on each bind captures that row's entry, so a recycled row reports its
        // current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(itemData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvContent;
        TextView tvDate;

        TextView btHandle;

        public ViewHolder(View itemView) {
            super(itemView);
            // btHandle is a Button in the layout but is held as a TextView, since only its text,
            // colour and background are set.
            btHandle=(Button)itemView.findViewById(R.id.btHandle);
            tvContent=(TextView)itemView.findViewById(R.id.tvContent);
            tvDate=(TextView)itemView.findViewById(R.id.tvDate);

        }
    }
}
