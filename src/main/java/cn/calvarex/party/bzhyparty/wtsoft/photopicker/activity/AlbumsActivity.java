/*
 * Photo picker screen that lists albums and returns the chosen photos to its caller. On first
 * creation it sets up the shared ImageFetcher state, reads the album list from it, and at once
 * opens PhotosActivity on the first album. Both screens read the selection through
 * ImageFetcher.get(). This screen turns PhotosActivity's result codes into its own CANCEL or
 * CHOOSE_PHOTO_DONE result, attaching the selected photos only on completion. It tears
 * ImageFetcher down when it finally finishes.
 */
package cn.calvarex.party.bzhyparty.wtsoft.photopicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.adapter.AlbumAdapter;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.model.Album;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.util.ImageFetcher;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.util.ImageGlobal;
import cn.calvarex.party.bzhyparty.wtsoft.utils.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class AlbumsActivity extends AppCompatActivity {

    TextView titleCancelTv;

    TextView titleName;
    TextView emptyTv;

    TextView mFinishTv;

    ListView mListView;

    private AlbumAdapter mAdapter;
    private List<Album> mAlbumList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so it applies to the inflated
        // layout. The light picker theme is used when StatusBarUtil.setStatusBarIsLight returns
        // true, otherwise the dark one.
        if (StatusBarUtil.setStatusBarIsLight(this)) {
            setTheme(R.style.ThomasPhotoPickerTheme);
        } else {
            setTheme(R.style.ThomasPhotoPickerThemeDark);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_picker_activity_albums);

        // init must run before initData, which calls ImageFetcher.get(); the selection limit falls
        // back to 1 when there is no intent or no "available_size" extra.
        // A picker recreated (e.g. on rotation) keeps its selection and only rebuilds the albums.
        if (savedInstanceState == null) {
            ImageFetcher.init(this, getIntent() != null ? getIntent().getIntExtra("available_size", 1) : 1);
        } else {
            ImageFetcher.refresh(this);
        }

        // Order matters: views must be found before initData fills them, and initControl needs the
        // mAlbumList that initData loads.
        initView();
        initData();
        initControl();
        initListener(savedInstanceState == null);
    }

    private void initView() {
        titleCancelTv = findViewById(R.id.title_cancel_tv);
        titleName = findViewById(R.id.title_name_tv);
        mFinishTv =  findViewById(R.id.finish_tv);
        mListView =  findViewById(R.id.listview);
        emptyTv = findViewById(R.id.empty_tv);
    }

    protected void initData() {
        titleCancelTv.setText(ImageGlobal.TEXT_FETCHER.cancelText());
        titleName.setText(ImageGlobal.TEXT_FETCHER.albumText());
        refreshButton();

        // Replaces the initial empty list, so it must run before initControl hands mAlbumList to
        // the adapter.
        mAlbumList = ImageFetcher.get().getAlbumList();
        emptyTv.setText(ImageGlobal.TEXT_FETCHER.albumEmptyHint());
    }

    protected void initControl() {
        mAdapter = new AlbumAdapter(this, mAlbumList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(emptyTv);
    }

    /**
     * Album clicks are passed to ImageFetcher with the clicked position; after that, the first
     * album may be launched directly.
     */
    protected void initListener(boolean openFirstAlbum) {

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageFetcher.get().albumClick(AlbumsActivity.this, position);
            }
        });

        // The first album (position 0) opens straight away, so the album list is only seen after
        // backing out of it; a recreated picker does not open it again.
        if (!openFirstAlbum) {
            return;
        }
        Intent intent = new Intent(this, PhotosActivity.class);
        intent.putExtra("album_position", 0);

        // Request code 1 is never checked; onActivityResult reacts to the result code alone.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These codes come from PhotosActivity.choosePhotoDone: CANCEL cancels the whole picker,
        // CHOOSE_PHOTO_DONE returns the selection. RESULT_CANCELED matches neither and leaves the
        // list open.
        if (resultCode == ImageGlobal.CANCEL) {
            cancelFinish(null);
        }
        if (resultCode == ImageGlobal.CHOOSE_PHOTO_DONE) {
            chooseFinish();
        }
    }

    @Override
    protected void onResume() {
        // The selection may have changed in PhotosActivity while this screen was paused, so the
        // finish button and the list rows are redrawn.
        super.onResume();
        refreshButton();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The button is hidden when nothing is selected. Otherwise, with 3 picked and a limit of 9 it
     * shows the complete text plus (3/9), and with a limit of 150 it shows (3). With a limit of 1
     * it shows the text alone. A limit below 1 matches no branch, so the old text stays while the
     * button is still made visible.
     */
    private void refreshButton() {
        int total = ImageFetcher.get().getAvailableSize();
        if (ImageFetcher.get().getSelectedNum() == 0) {
            mFinishTv.setVisibility(View.GONE);
        } else {
            if (total == 1) {
                mFinishTv.setText(ImageGlobal.TEXT_FETCHER.completeText());
            } else if (1 < total && total < 100) {
                mFinishTv.setText(ImageGlobal.TEXT_FETCHER.completeText() + "(" + ImageFetcher.get().getSelectedNum() + "/" + total + ")");
            } else if (100 <= total) {
                mFinishTv.setText(ImageGlobal.TEXT_FETCHER.completeText() + "(" + ImageFetcher.get().getSelectedNum() + ")");
            }
            mFinishTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This is the only path that returns data: the selected photos go under album_photo_paths,
     * with CHOOSE_PHOTO_DONE as the result code.
     */
    private void chooseFinish() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("album_photo_paths", ImageFetcher.get().getSelectedPhotos());
        setResult(ImageGlobal.CHOOSE_PHOTO_DONE, intent);
        finish();
    }

    /**
     * Finishing with nothing selected is treated as a cancel, so the caller never receives an
     * empty photo list.
     */
    public void choosePhotoDone(View view) {
        if (ImageFetcher.get().getSelectedNum() == 0) {
            cancelFinish(null);
        } else {
            chooseFinish();
        }
    }

    /**
     * The View argument is unused; onActivityResult calls this method with null.
     */
    public void cancelFinish(View view) {
        setResult(ImageGlobal.CANCEL);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with ImageFetcher.init in onCreate; a picker being recreated keeps it.
        if (!isChangingConfigurations()) {
            ImageFetcher.destroy();
        }
    }
}
