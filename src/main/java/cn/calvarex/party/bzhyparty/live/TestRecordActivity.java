/*
 * Shows a landscape player for one fixed recorded-video URL. ButterKnife.bind fills videoView from
 * the layout, and the player is then given the URL source.
 */
package cn.calvarex.party.bzhyparty.live;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.vodplayerview.widget.AliyunVodPlayerView;

import com.aliyun.player.source.UrlSource;

public class TestRecordActivity extends BaseActivity {

    AliyunVodPlayerView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_record);
        // Binding must come before videoView is used below, because the field is null until this
        // call.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        final UrlSource uriSource = new UrlSource();
        uriSource.setUri("https://media.example/videos/sample-hd.mp4?Expires=1574648704&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE");
        videoView.setLocalSource(uriSource);

    }
}
