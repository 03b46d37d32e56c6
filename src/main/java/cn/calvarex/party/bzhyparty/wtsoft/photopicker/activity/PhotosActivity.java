/*
 * Grid screen of the photo picker that shows the photos of whichever album ImageFetcher currently
 * marks as showing. It reads that album and the selection count from the shared ImageFetcher
 * rather than from its intent, and keeps the finish button text in step with the count. It ends
 * with a result code only, leaving AlbumsActivity to collect the selection and end the picker.
 */
package cn.calvarex.party.bzhyparty.wtsoft.photopicker.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.adapter.PhotoAdapter;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.util.ImageFetcher;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.util.ImageGlobal;
import cn.calvarex.party.bzhyparty.wtsoft.utils.statusbar.StatusBarUtil;

public class PhotosActivity extends AppCompatActivity {

    TextView titleBackTv;
    TextView titleName;

    GridView mGridView;

    TextView emptyTv;

    TextView mFinishTv;

    private PhotoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same theme rule as the album screen: the theme is chosen before super.onCreate so the
        // layout inflates with it.
        if (StatusBarUtil.setStatusBarIsLight(this)) {
            setTheme(R.style.ThomasPhotoPickerTheme);
        } else {
            setTheme(R.style.ThomasPhotoPickerThemeDark);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_picker_activity_photos);
        initView();
        initData();
        initControl();
    }

    private void initView() {
        titleBackTv = findViewById(R.id.title_back_tv);
        titleName = findViewById(R.id.title_name_tv);
        mFinishTv = findViewById(R.id.finish_tv);
        mGridView = findViewById(R.id.gridview);
        emptyTv = findViewById(R.id.empty_tv);
    }

    protected void initData() {
        titleBackTv.setText(ImageGlobal.TEXT_FETCHER.albumText());
        // The showing album must already be set in ImageFetcher when this screen starts; the
        // album_position extra sent by AlbumsActivity is not read here.
        titleName.setText(ImageFetcher.get().getShowingAlbum().getBucketName());
        refreshButton();
        emptyTv.setText(ImageGlobal.TEXT_FETCHER.photoEmptyHint());
    }

    protected void initControl() {
        mAdapter = new PhotoAdapter(this, ImageFetcher.get().getShowingAlbum().getImageList());
        mGridView.setAdapter(mAdapter);
        mGridView.setEmptyView(emptyTv);
    }

    /**
     * Unlike the album screen's button, this one is never hidden: with nothing selected it reads
     * as cancel. With 2 picked and a limit of 9 it shows the complete text plus (2/9); a limit of
     * 100 or more drops the limit, giving (2). A limit below 1 with photos selected leaves the
     * text unchanged.
     */
    public void refreshButton() {
        int total = ImageFetcher.get().getAvailableSize();
        if (ImageFetcher.get().getSelectedNum() == 0) {
            mFinishTv.setText(ImageGlobal.TEXT_FETCHER.cancelText());
        } else if (total == 1) {
            mFinishTv.setText(ImageGlobal.TEXT_FETCHER.completeText());
        } else if (1 < total && total < 100) {
            mFinishTv.setText(ImageGlobal.TEXT_FETCHER.completeText() + "(" + ImageFetcher.get().getSelectedNum() + "/" + total + ")");
        } else if (100 <= total) {
            mFinishTv.setText(ImageGlobal.TEXT_FETCHER.completeText() + "(" + ImageFetcher.get().getSelectedNum() + ")");
        }
    }

    /**
     * AlbumsActivity maps CANCEL to cancel and CHOOSE_PHOTO_DONE to finish. No data is attached
     * because the selection is read back from ImageFetcher.
     */
    public void choosePhotoDone(View view) {
        if (ImageFetcher.get().getSelectedNum() == 0) {
            setResult(ImageGlobal.CANCEL);
            finish();
        } else {
            setResult(ImageGlobal.CHOOSE_PHOTO_DONE);
            finish();
        }
    }

    public void backToAlbum(View view) {
        // RESULT_CANCELED returns to the album list without ending the picker, and any photos
        // picked stay selected in ImageFetcher.
        setResult(RESULT_CANCELED);
        finish();
    }
}
