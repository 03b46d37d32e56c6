/*
 * Binds searched live rooms to grid cells that show a cover, title, viewer count, group name and
 * status badge, and reports the tapped room to the listener. Rows are only appended through
 * addDatas or emptied through reset, and each call redraws the whole list. The activity pairs
 * reset with a new keyword and addDatas with each page that arrives.
 */
package cn.calvarex.party.bzhyparty.live;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.bean.LiveListData;
import cn.calvarex.party.bzhyparty.utils.display.DisplayUtil;
import cn.calvarex.party.bzhyparty.view.RoundCornersTransformation;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Description: 搜索到的直播
 */

public class LiveSearchResultAdapter extends RecyclerView.Adapter<LiveSearchResultAdapter.ViewHolder> {

    private List<LiveListData> mDatas = new ArrayList<>();
    private Activity mActivity;
    private OnItemClickListener mOnItemClickListener;

    public LiveSearchResultAdapter(List<LiveListData> datas, Activity activity, OnItemClickListener listener) {
        mDatas.addAll(datas);
        this.mActivity = activity;
        this.mOnItemClickListener = listener;
    }

    /**
     * Appends after the existing rows, so pages add up in the order they are passed in; duplicates
     * are not filtered.
     */
    public void addDatas(List<LiveListData> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void reset() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_live_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LiveListData itemData = mDatas.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(itemData);
            }
        });
        // Only the top corners of the cover are rounded, with an 8 dp radius converted to pixels
        // for the current screen.
        RoundCornersTransformation roundCornersTransformation = new RoundCornersTransformation(mActivity,
                DisplayUtil.dp2px(mActivity, 8), RoundCornersTransformation.CornerType.TOP);
        // Glide loads the image asynchronously into the recycled ImageView and replaces any
        // request that view had from an earlier position.
        Glide.with(mActivity)
                .load(itemData.imgUrl)
                .bitmapTransform(roundCornersTransformation)
                .into(holder.ivLiveCover);

        holder.tvLiveTitle.setText(itemData.liveName);
        // An empty or null viewer count is shown as 0.
        holder.tvWatchNum.setText(TextUtils.isEmpty(itemData.peopleOnLine) ? "0" : itemData.peopleOnLine);
        holder.tvUnit.setText(itemData.liveGroupName);

        holder.tvLiveStatus.setText(itemData.liveStatus);
        // The status text picks one of three badge backgrounds by exact match, and any other text
        // leaves the background as it was. liveStatus must not be null, because equals is called
        // on it.
        if (itemData.liveStatus.equals("直播中")) {
            holder.tvLiveStatus.setBackgroundResource(R.drawable.bg_live_status_ing);
        } else if (itemData.liveStatus.equals("直播预告")) {
            holder.tvLiveStatus.setBackgroundResource(R.drawable.bg_live_status_pre);
        } else if (itemData.liveStatus.equals("直播结束")) {
            holder.tvLiveStatus.setBackgroundResource(R.drawable.bg_live_status_end);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(LiveListData liveBean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivLiveCover;
        private TextView tvLiveTitle,  tvLiveStatus, tvUnit, tvWatchNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ivLiveCover = (ImageView) itemView.findViewById(R.id.ivLiveCover);
            tvLiveTitle = (TextView) itemView.findViewById(R.id.tvLiveTitle);
            tvLiveStatus = (TextView) itemView.findViewById(R.id.tvLiveStatus);
            tvUnit = (TextView) itemView.findViewById(R.id.tvUnit);
            tvWatchNum = (TextView) itemView.findViewById(R.id.tvWatchNum);
        }
    }
}
