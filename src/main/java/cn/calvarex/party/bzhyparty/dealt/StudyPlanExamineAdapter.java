/*
 * Supplies the rows of the study plan list shown by StudyPlanExamineActivity. Each row shows one
 * plan item's content, mode and opinions, a name numbered from its position, and its month as
 * formatted by getPlanDate. Items are copied once in the constructor and never changed, so the
 * list size stays fixed for the adapter's life.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.dealt.entity.GetStudyPlanResponse;
import cn.calvarex.party.bzhyparty.dealt.widget.ReadFormItem;

import java.util.ArrayList;
import java.util.List;

public class StudyPlanExamineAdapter extends RecyclerView.Adapter<StudyPlanExamineAdapter.ViewHolder> {

    /**
     * A private copy, so later changes to the caller's list are not seen; the activity builds the
     * adapter only when learningList is not null.
     */
    private List<GetStudyPlanResponse.StudyPlanItemData> mDatas = new ArrayList<>();
    private Activity mActivity;

    public StudyPlanExamineAdapter(Activity activity, List<GetStudyPlanResponse.StudyPlanItemData> datas) {
        this.mActivity = activity;
        mDatas.addAll(datas);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_study_plan_examine, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetStudyPlanResponse.StudyPlanItemData data = mDatas.get(position);
        holder.readFormItemVcContent.setContent(data.vcContent);
        holder.readFormItemVcMode.setContent(data.vcMode);
        holder.tvOpinions.setText(data.opinions);
        // Names are 1-based by position, so the first row reads 计划1.
        holder.tvPlanName.setText("计划" + (position + 1));
        holder.tvPlanDate.setText(getPlanDate(data.dtPlan));
    }

    /**
     * 将服务端返回的日期（如2018-09-01）转成2018年9月
     */
    private String getPlanDate(String dtPlan) {
        // Takes characters 5 and 6 as the month and drops a leading zero, so "2018-11-05" gives
        // "11" and then "2018年11月". The string needs at least 7 characters, or substring throws.
        String substring = dtPlan.substring(5, 7);

        String monthStr = substring.substring(0, 1).equals("0") ? substring.substring(1) : substring;

        return dtPlan.substring(0, 4) + "年" + monthStr + "月";
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Views are looked up once per holder and reused on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPlanName;
        TextView tvPlanDate;
        ReadFormItem readFormItemVcContent;
        ReadFormItem readFormItemVcMode;
        TextView tvOpinions;
        public ViewHolder(View itemView) {
            super(itemView);
            tvPlanName = (TextView) itemView.findViewById(R.id.tvPlanName);
            tvPlanDate = (TextView) itemView.findViewById(R.id.tvPlanDate);
            readFormItemVcContent = (ReadFormItem) itemView.findViewById(R.id.readFormItemVcContent);
            readFormItemVcMode = (ReadFormItem) itemView.findViewById(R.id.readFormItemVcMode);
            tvOpinions = (TextView) itemView.findViewById(R.id.tvOpinions);

        }
    }
}
