/*
 * Binds a list of albums to list rows that show a cover image, the album name with its image
 * count, and an optional hint with the number of selected photos. Each row view is inflated once
 * and then reused; its child views are cached in a ViewHolder stored as the view's tag. The hint
 * wording comes from ImageGlobal.TEXT_FETCHER. Row 0 uses the "total" prefix and suffix, and every
 * other row uses the "single" pair.
 */
package cn.calvarex.party.bzhyparty.wtsoft.photopicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.model.Album;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.util.ImageGlobal;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Reads the album list it was given directly, with no copy, so changes to that list appear after
 * notifyDataSetChanged.
 */
public class AlbumAdapter extends BaseAdapter {
    private Context mContext;
    private List<Album> mDataList;
    
    public AlbumAdapter(Context context, List<Album> mDataList) {
        mContext = context;
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.photo_picker_item_album, null);
            viewHolder = new ViewHolder();
            viewHolder.coverIv = (ImageView) convertView.findViewById(R.id.cover_iv);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.numTv = (TextView) convertView.findViewById(R.id.num_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        Album album = mDataList.get(position);
        // The cover is the source path of the album's first image, so each album is expected to
        // hold at least one image.
        String coverPath = album.getImageList().get(0).getSourcePath();
        Glide.with(mContext).load(coverPath).into(viewHolder.coverIv);
        // Gives a label such as "Camera (12)" for a bucket named Camera with 12 images.
        viewHolder.nameTv.setText(album.getBucketName() + " (" + album.getCount() + ")");
        // The hint appears only when the album is selected and the text fetcher turns hints on.
        if (album.isSelected() && ImageGlobal.TEXT_FETCHER.isShowAlbumItemHint()) {
            if (position == 0) {
                viewHolder.numTv.setText(ImageGlobal.TEXT_FETCHER.albumTotalItemHintPrefix() +
                         album.getSelectedCount() + ImageGlobal.TEXT_FETCHER.albumTotalItemHintSuffix());
            } else {
                viewHolder.numTv.setText(ImageGlobal.TEXT_FETCHER.albumSingleItemHintPrefix() +
                        album.getSelectedCount() + ImageGlobal.TEXT_FETCHER.albumSingleItemHintSuffix());
            }

            viewHolder.numTv.setVisibility(View.VISIBLE);
        } else {
            // Hiding the view and clearing its text matters because the row may be recycled from a
            // selected album and would otherwise still show that album's hint.
            viewHolder.numTv.setVisibility(View.GONE);
            viewHolder.numTv.setText("");
        }

        return convertView;
    }

    /**
     * Caches the row's three child views so getView skips findViewById on reuse.
     */
    static class ViewHolder {
        private ImageView coverIv;
        private TextView nameTv;
        private TextView numTv;
    }
}
