/*
 * Fills the ViewHolder's two TextView fields and six ReadFormItem fields by looking up ids under
 * the row view passed in, and unbind sets them all back to null. No click listeners are installed
 * here, so unbind only clears fields. The row layout must contain all eight ids with these view
 * types.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.dealt.widget.ReadFormItem;

public class TrainingPlanExamineDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TrainingPlanExamineDetailAdapter.ViewHolder target;

    /**
     * source is the inflated row; each required lookup fails with its description string if an id
     * is missing or its view has another type.
     */
    public TrainingPlanExamineDetailAdapter$ViewHolder_ViewBinding(TrainingPlanExamineDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
        target.tvPlanDate = Utils.findRequiredViewAsType(source, R.id.tvPlanDate, "field 'tvPlanDate'", TextView.class);
        target.readFormItemContent = Utils.findRequiredViewAsType(source, R.id.readFormItemContent, "field 'readFormItemContent'", ReadFormItem.class);
        target.readFormItemMode = Utils.findRequiredViewAsType(source, R.id.readFormItemMode, "field 'readFormItemMode'", ReadFormItem.class);
        target.readFormItemPeriod = Utils.findRequiredViewAsType(source, R.id.readFormItemPeriod, "field 'readFormItemPeriod'", ReadFormItem.class);
        target.readFormItemGroupName = Utils.findRequiredViewAsType(source, R.id.readFormItemGroupName, "field 'readFormItemGroupName'", ReadFormItem.class);
        target.readFormItemPersonSum = Utils.findRequiredViewAsType(source, R.id.readFormItemPersonSum, "field 'readFormItemPersonSum'", ReadFormItem.class);
        target.readFormItemIsComment = Utils.findRequiredViewAsType(source, R.id.readFormItemIsComment, "field 'readFormItemIsComment'", ReadFormItem.class);
    }

    @Override
    public void unbind() {
        TrainingPlanExamineDetailAdapter.ViewHolder target = this.target;
        // A second unbind throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above trips on any later call.
        this.target = null;

        target.tvPlanName = null;
        target.tvPlanDate = null;
        target.readFormItemContent = null;
        target.readFormItemMode = null;
        target.readFormItemPeriod = null;
        target.readFormItemGroupName = null;
        target.readFormItemPersonSum = null;
        target.readFormItemIsComment = null;
    }
}
