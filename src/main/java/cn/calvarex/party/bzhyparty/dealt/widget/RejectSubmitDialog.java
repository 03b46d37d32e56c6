/*
 * Bottom sheet that collects a rejection reason. The constructor sets the layout, the caller
 * attaches a submit listener, and that listener reads the trimmed text.
 */
package cn.calvarex.party.bzhyparty.dealt.widget;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.EditText;

import cn.calvarex.party.bzhyparty.R;

public class RejectSubmitDialog extends BottomSheetDialog {

    private EditText etRejectReason;

    public RejectSubmitDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_ask_for_leave_audit_reason);
        // Looked up after setContentView, since the views only exist once the layout is set.
        etRejectReason = findViewById(R.id.etRejectReason);
    }

    public RejectSubmitDialog setOnClickListener(View.OnClickListener onClickListener) {
        findViewById(R.id.btRejectSubmit).setOnClickListener(onClickListener);
        return this;
    }

    public String getRejectReason() {
        // Trimmed, so input of only spaces gives an empty string.
        return etRejectReason.getText().toString().trim();
    }
}
