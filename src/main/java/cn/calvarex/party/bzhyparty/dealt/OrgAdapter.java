/*
 * Shows a training plan's party groups and their branches in one RecyclerView list. addDatas
 * appends each group and then its seedBranch entries into a single mixed list. onBindViewHolder
 * tells the rows apart by runtime type and indents branches further than groups. All rows share
 * one layout and one view holder.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.dealt.entity.GetTrainingPartyGroupResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The party-group tree of a training plan, flattened: each group row is followed by its
 * seedBranch rows, indented. Every row shows the name and the plan count.
 */
public class OrgAdapter extends RecyclerView.Adapter<OrgAdapter.ViewHolder> {

    /** PartyGroupItemData and SeedBranchItemData rows, in tree order. */
    private List<Object> mDatas = new ArrayList<>();
    private Activity mActivity;

    public OrgAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Appends and never clears, so calling it twice with the same groups shows them twice.
     * Example: group A with branches a1 and a2, then group B with none, gives rows A, a1, a2, B.
     */
    public void addDatas(List<GetTrainingPartyGroupResponse.PartyGroupItemData> datas) {
        for (GetTrainingPartyGroupResponse.PartyGroupItemData group : datas) {
            mDatas.add(group);
            if (group.seedBranch != null) {
                mDatas.addAll(group.seedBranch);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_org, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object data = mDatas.get(position);
        // Indents are given in dp and turned into pixels: at density 2.0 groups get 30 px of left
        // padding and branches get 70 px.
        float density = mActivity.getResources().getDisplayMetrics().density;
        if (data instanceof GetTrainingPartyGroupResponse.PartyGroupItemData) {
            GetTrainingPartyGroupResponse.PartyGroupItemData group = (GetTrainingPartyGroupResponse.PartyGroupItemData) data;
            holder.tvOrgName.setText(group.vcName);
            holder.tvOrgCount.setText(group.totalCount);
            // Left padding is set on every bind because holders are reused between group and
            // branch rows; the other three sides are kept as they are.
            holder.itemView.setPadding((int) (15 * density), holder.itemView.getPaddingTop(),
                    holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        } else {
            GetTrainingPartyGroupResponse.SeedBranchItemData branch = (GetTrainingPartyGroupResponse.SeedBranchItemData) data;
            holder.tvOrgName.setText(branch.vcName);
            holder.tvOrgCount.setText(branch.totalCount);
            holder.itemView.setPadding((int) (35 * density), holder.itemView.getPaddingTop(),
                    holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrgName;
        TextView tvOrgCount;

        public ViewHolder(View itemView) {
            super(itemView);
            tvOrgName = (TextView) itemView.findViewById(R.id.tvOrgName);
            tvOrgCount = (TextView) itemView.findViewById(R.id.tvOrgCount);
        }
    }
}
