/*
 * Shows a read-only label and content pair in a RelativeLayout inflated from
 * layout_read_form_item. The text comes either from the ReadFormItem XML attributes or from the
 * chained setters. getContent reads back what the content view currently displays.
 */
package cn.calvarex.party.bzhyparty.dealt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;

public class ReadFormItem extends RelativeLayout {

    private TextView tvReadLabel;
    private TextView tvReadContent;

    public ReadFormItem(Context context) {
        super(context);
        inflate(getContext(), R.layout.layout_read_form_item, this);
        tvReadLabel = findViewById(R.id.tvReadLabel);
        tvReadContent = findViewById(R.id.tvReadContent);
    }

    /**
     * Used for XML inflation; a missing or empty attribute is shown as empty text rather than left
     * as the layout's own text.
     */
    public ReadFormItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.layout_read_form_item, this);
        tvReadLabel = findViewById(R.id.tvReadLabel);
        tvReadContent = findViewById(R.id.tvReadContent);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ReadFormItem);
        // 属性下标：1 为标签，0 为内容
        CharSequence label = typedArray.getText(1);
        tvReadLabel.setText(TextUtils.isEmpty(label) ? "" : label);
        CharSequence content = typedArray.getText(0);
        tvReadContent.setText(TextUtils.isEmpty(content) ? "" : content);
        // Recycled only after both reads, since a recycled TypedArray must not be used again.
        typedArray.recycle();

    }

    /**
     * Unlike setContent, passes the label through unchanged; returns this for chaining, as in
     * setLabel("a").setContent("b").
     */
    public ReadFormItem setLabel(String label) {
        tvReadLabel.setText(label);
        return this;
    }

    public ReadFormItem setContent(String content) {
        tvReadContent.setText(TextUtils.isEmpty(content) ? "" : content);
        return this;
    }

    /**
     * After setContent(null) this returns an empty string, because setContent stores "" in that
     * case.
     */
    public String getContent() {
        return tvReadContent.getText().toString();
    }
}
