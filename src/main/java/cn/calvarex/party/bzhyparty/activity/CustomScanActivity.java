/*
 * Runs a barcode scan inside this activity's DecoratedBarcodeView. onCreate sets up the top bar
 * and the torch switch, then gives the view to a CaptureManager, which reads the scan options from
 * the launching intent and starts decoding. The later lifecycle, permission and save-state
 * callbacks are forwarded to that manager so it can pause and resume the camera. A tap on the
 * torch switch only asks for a change; the view's TorchListener callbacks then update isLightOn
 * and the label, so the text follows the torch's real state.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * 自定义扫码界面（IntentIntegrator.setCaptureActivity），带闪光灯开关；扫到的结果由CaptureManager返回给发起的页面
 */
public class CustomScanActivity extends BaseActivity implements DecoratedBarcodeView.TorchListener {

    DecoratedBarcodeView mDBV;
    TextView swichLight;
    TextView title;
    ImageButton topbarLeftImg;
    TextView topbarLeftText;
    ImageButton topbarRightImg;
    TextView topbarRightText;

    private CaptureManager captureManager;
    /**
     * Mirrors the torch state and changes only in onTorchOn and onTorchOff, so it starts false and
     * the first tap asks for the light to go on.
     */
    private boolean isLightOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scan);
        ButterKnife.bind(this);

        title.setText("扫一扫");
        title.setVisibility(View.VISIBLE);
        topbarLeftImg.setVisibility(View.VISIBLE);
        topbarLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Registered before any tap so that both torch calls in the click handler report back
        // through onTorchOn and onTorchOff.
        mDBV.setTorchListener(this);
        // 没有闪光灯时不显示开关
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            // The listener is still attached below, but a GONE view takes no taps, so devices
            // without a flash never reach it.
            swichLight.setVisibility(View.GONE);
        }
        swichLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLightOn) {
                    mDBV.setTorchOff();
                } else {
                    mDBV.setTorchOn();
                }
            }
        });

        // 按IntentIntegrator传来的格式、提示语和方向设置扫码，并开始扫描
        captureManager = new CaptureManager(this, mDBV);
        // savedInstanceState lets the manager restore its own saved state after recreation;
        // creating it here means it is non-null in every later callback.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @Override
    public void onTorchOn() {
        isLightOn = true;
        swichLight.setText("关闭闪光灯");
    }

    @Override
    public void onTorchOff() {
        isLightOn = false;
        swichLight.setText("打开闪光灯");
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the barcode view consumes stop here; any other key, such as back, falls through to
        // the default handling.
        return mDBV.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
