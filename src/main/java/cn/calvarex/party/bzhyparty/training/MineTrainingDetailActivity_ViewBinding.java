/*
 * Binds MineTrainingDetailActivity's llContainer from the activity's decor view, or from a given
 * root view, and fails if the view is missing or is not a LinearLayout. unbind clears the field
 * again.
 */
package cn.calvarex.party.bzhyparty.training;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvarex.party.bzhyparty.R;

public class MineTrainingDetailActivity_ViewBinding implements Unbinder {
    private MineTrainingDetailActivity target;

    public MineTrainingDetailActivity_ViewBinding(MineTrainingDetailActivity target) {
        this(target,target .getWindow().getDecorView());
    }

    public MineTrainingDetailActivity_ViewBinding(MineTrainingDetailActivity target,View source){

        this.target=target;

        target.llContainer=Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MineTrainingDetailActivity target=this.target;
        // A second unbind throws, because the first one nulled the target.
        if (target==null){
            throw new IllegalStateException("Bindings already cleared.");

        }
        this.target=null;

        target.llContainer=null;
    }
}
