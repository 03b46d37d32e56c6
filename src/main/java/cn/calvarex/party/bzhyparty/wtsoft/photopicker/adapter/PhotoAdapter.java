/*
 * Feeds a four-column grid of photos for PhotosActivity, with each cell a square one quarter of
 * the screen width. Each cell loads its image through Glide and shows a radio button and a curtain
 * that follow photo.isSelected(). Tapping the radio button passes the photo to
 * ImageFetcher.get().photoClick, asks the activity to refresh its button, and redraws the grid so
 * every cell reads its selection state from the model again. Tapping the image opens
 * PhotoMagnifier over the whole list, which loads each page by index from the same list.
 */
package cn.calvarex.party.bzhyparty.wtsoft.photopicker.adapter;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.wtsoft.magnifier.PhotoMagnifier;
import cn.calvarex.party.bzhyparty.wtsoft.magnifier.interfaces.PhotoLoader;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.activity.PhotosActivity;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.model.Photo;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.util.ImageFetcher;

import com.bumptech.glide.Glide;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {
    /**
     * Used both for the cell width and for spotting the last cell in each row of the grid.
     */
    private final int numColumns = 4;
    private PhotosActivity mPhotosActivity;
    private List<Photo> mDataList;
    private int imageWidth;
    private int imageHeight;
    /**
     * Pixels per dp; sets the width of the gap between columns.
     */
    private float density;

    public PhotoAdapter(PhotosActivity photosActivity, List<Photo> mDataList) {
        mPhotosActivity = photosActivity;
        this.mDataList = mDataList;
        DisplayMetrics dm = photosActivity.getResources().getDisplayMetrics();
        density = dm.density;
        // Integer division drops the remainder, so a 1080 px wide screen gives cells of 270 px
        // each.
        imageWidth = (dm.widthPixels) / numColumns;
        imageHeight = imageWidth;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Photo getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mPhotosActivity, R.layout.photo_picker_item_photo, null);
            viewHolder = new ViewHolder();
            viewHolder.contentRl = (RelativeLayout) convertView.findViewById(R.id.content_rl);
            // The cell size is set only when the row is inflated, because a recycled view keeps
            // its layout params.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.contentRl.getLayoutParams();
            params.width = imageWidth;
            params.height = imageHeight;
            viewHolder.contentRl.setLayoutParams(params);
            viewHolder.imageIv = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.checkRb = (RadioButton) convertView.findViewById(R.id.check_rb);
            viewHolder.curtain = convertView.findViewById(R.id.curtain);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Photo photo = mDataList.get(position);

        // Positions 3, 7, 11 and so on sit in the last column and get no right padding. Other
        // cells get a gap of about 1 dp, rounded: a density of 2.0 gives (int) 2.5 = 2 px.
        if ((position + 1) % numColumns == 0) {
            viewHolder.contentRl.setPadding(0, 0, 0, 0);
        } else {
            viewHolder.contentRl.setPadding(0, 0, (int) (density + 0.5f), 0);
        }

        Glide.with(mPhotosActivity).load(photo.getSourcePath()).into(viewHolder.imageIv);

        // Both branches set the button and the curtain, because a recycled cell may still show
        // another photo's state.
        if (photo.isSelected()) {
            viewHolder.checkRb.setChecked(true);
            viewHolder.curtain.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkRb.setChecked(false);
            viewHolder.curtain.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so the position it captures always matches the
        // photo currently in this cell.
        viewHolder.checkRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageFetcher.get().photoClick(getItem(position));
                mPhotosActivity.refreshButton();
                notifyDataSetChanged();
            }
        });


        // Gives the image click listener a final reference to this cell's holder, which it uses as
        // the magnifier's source view.
        final ViewHolder mHolder = viewHolder;

        viewHolder.imageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The magnifier is told the total count and the starting position. Its loader
                // fetches each page by index from mDataList with Glide, and it clears pages with
                // Glide.clear.
                PhotoMagnifier.with(mPhotosActivity)
                        .count(mDataList.size())
                        .target(position)
                        .showWith(mHolder.imageIv)
                        .hideWith(R.id.image, parent)
                        .loader(new PhotoLoader() {
                            @Override
                            public void load(ImageView imageView, int index) {
                                Glide.with(mPhotosActivity).load(getItem(index).getSourcePath()).into(imageView);
                            }

                            @Override
                            public void clear(ImageView view, int index) {
                                Glide.clear(view);
                            }
                        })
                        .saveAble(false)
                        .show();
            }
        });

        return convertView;
    }

    /**
     * Caches the cell container, image, selection button and selection curtain.
     */
    static class ViewHolder {
        private RelativeLayout contentRl;
        private ImageView imageIv;
        private RadioButton checkRb;
        private View curtain;
    }
}
