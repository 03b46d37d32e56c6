/*
 * Shows one option row with a label and a checkbox. A click anywhere on the row toggles the box
 * and tells a registered listener the row's position, trimmed label and new state. It then
 * recolors the label. The chainable setters are used right after construction to fill in the
 * label, position and listener.
 */
package cn.calvarex.party.bzhyparty.training.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;

public class MultiplyChoiceSingleItem extends RelativeLayout {
    private TextView tvLabel;
    private CheckBox checkBox;

    private OnChoiceSelectedListener mOnChoiceSelectedListener;

    private int mPositionIndex;

    public MultiplyChoiceSingleItem(Context context) {
        super(context);
        init();
    }

    public MultiplyChoiceSingleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        inflate(getContext(), R.layout.item_training_detail_multiple, this);
        tvLabel = (TextView) findViewById(R.id.tvLabel);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        // Taps on the box itself do not toggle it, which keeps the row click as the one path that
        // toggles the box and notifies the listener.
        checkBox.setClickable(false);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The box is toggled first so that the listener and the label color both see the
                // new state.
                checkBox.toggle();
                String checkResult = tvLabel.getText().toString().trim();

                // With no listener registered, the row still toggles and recolors.
                if (mOnChoiceSelectedListener != null) {
                    mOnChoiceSelectedListener.onChoiceSelected(mPositionIndex, checkResult, checkBox
                            .isChecked());
                }
                tvLabel.setTextColor(checkBox.isChecked() ? Color.parseColor("#FF4500") :
                        Color.parseColor("#505050"));
            }
        });
    }

    public MultiplyChoiceSingleItem setLabelText(String labelText) {
        tvLabel.setText(labelText);
        return this;
    }

    public String getLabelText(){
        return tvLabel.getText().toString().trim();
    }

    /**
     * Defaults to zero; MultiChoiceContainer compares this index with its list size to find the
     * last option.
     */
    public MultiplyChoiceSingleItem setPositionIndex(int positionIndex) {
        this.mPositionIndex = positionIndex;
        return this;
    }

    public MultiplyChoiceSingleItem registerChoiceSelectListener(OnChoiceSelectedListener
                                                                         onChoiceSelected) {
        this.mOnChoiceSelectedListener = onChoiceSelected;
        return this;
    }


    public interface OnChoiceSelectedListener {

        void onChoiceSelected(int positon, String checkResult, boolean isChecked);
    }

    /**
     * Returns the same trimmed label as getLabelText.
     */
    public String getContent() {
        return tvLabel.getText().toString().trim();
    }

    public boolean isCheck() {
        return checkBox.isChecked();
    }

}
