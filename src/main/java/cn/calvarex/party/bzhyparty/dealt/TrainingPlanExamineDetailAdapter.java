/*
 * Shows one card per training plan in a RecyclerView. The constructor copies the plan items into
 * the adapter's own list, onCreateViewHolder inflates the row layout, and onBindViewHolder writes
 * one plan's fields into the row's text and form views. The ViewHolder binds its views once when
 * it is created.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.dealt.entity.TrainingPlanItemData;
import cn.calvarex.party.bzhyparty.dealt.widget.ReadFormItem;

import java.util.ArrayList;
import java.util.List;

public class TrainingPlanExamineDetailAdapter extends RecyclerView.Adapter<TrainingPlanExamineDetailAdapter.ViewHolder> {
    private Activity mActivity;
    /**
     * The adapter's own list, so later changes to the caller's list do not alter the rows; a null
     * datas makes addAll throw.
     */
    private List<TrainingPlanItemData> mDatas = new ArrayList<>();

    public TrainingPlanExamineDetailAdapter(Activity activity, List<TrainingPlanItemData> datas) {
        mActivity = activity;
        mDatas.addAll(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_training_plan_examine, parent, false));

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TrainingPlanItemData data = mDatas.get(position);
        holder.readFormItemContent.setContent(data.vcContent);
        holder.readFormItemGroupName.setContent(data.groupName);
        holder.readFormItemMode.setContent(data.vcMode);
        // The period gets a unit suffix, so 4 becomes "4学时".
        holder.readFormItemPeriod.setContent(data.nPeriod + "学时");
        holder.readFormItemPersonSum.setContent(String.valueOf(data.nPersonSum));
        // Only isComment 1 shows "开启"; any other value shows "关闭".
        holder.readFormItemIsComment.setContent(data.isComment == 1 ? "开启" : "关闭");
        holder.tvPlanDate.setText(data.dtPlan);
        // Plan names come from the position and not from the data: position 0 shows "计划1".
        holder.tvPlanName.setText("计划" + (position+1));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPlanName;
        TextView tvPlanDate;

        ReadFormItem readFormItemContent;
        ReadFormItem readFormItemMode;
        ReadFormItem readFormItemPeriod;
        ReadFormItem readFormItemGroupName;
        ReadFormItem readFormItemPersonSum;
        ReadFormItem readFormItemIsComment;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binding the holder fills all eight view fields before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
