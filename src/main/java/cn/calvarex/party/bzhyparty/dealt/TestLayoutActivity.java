/*
 * Shows the activity_test_layout layout with no data loading, fields or click handling.
 */
package cn.calvarex.party.bzhyparty.dealt;

import android.os.Bundle;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;

public class TestLayoutActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_layout);
    }
}
