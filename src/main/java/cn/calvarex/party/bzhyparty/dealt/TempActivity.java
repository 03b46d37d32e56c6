/*
 * Shows the raw string from the "messageEntity" extra as plain text in tvTemp, with no parsing or
 * requests.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.os.Bundle;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;

public class TempActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);
        TextView text = (TextView) findViewById(R.id.tvTemp);
        // Expects the launching intent to carry extras.
        text.setText(getIntent().getExtras().getString("messageEntity"));
    }

}
