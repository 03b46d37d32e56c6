/*
 * Shows, as a QR code image, the "qr_code" string passed in the launching Intent; the top-bar back
 * button closes the screen, and ConvertQRCodeActivity_ViewBinding fills the view fields during
 * ButterKnife.bind.
 */
package cn.calvarex.party.bzhyparty.wtsoft.dangwu;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.utils.StringToQRCode;

public class ConvertQRCodeActivity extends BaseActivity  {
    
    TextView title;
    ImageButton topbarLeftImg;
    ImageView qrCodeIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_qr_code);
        // bind has to follow setContentView so the ids can be found, and qrCodeIv stays null until
        // it runs.
        ButterKnife.bind(this);
        String qrCode = getIntent().getStringExtra("qr_code");
        // When the extra is missing or empty, no bitmap is built and the image view keeps its
        // layout content.
        if (!TextUtils.isEmpty(qrCode)) {
            Bitmap bitmap = StringToQRCode.generateQRCode(qrCode);
            qrCodeIv.setImageBitmap(bitmap);
        }
    }

    /**
     * The binding class sets this as the click handler of the top-bar left button.
     */
    public void back(View view) {
        finish();
    }
}
