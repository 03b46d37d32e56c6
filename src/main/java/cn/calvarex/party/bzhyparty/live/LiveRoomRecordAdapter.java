/*
 * Shows recorded live videos as cards, each with a cover image, name, duration and play count. The
 * list is owned here and changes only through addDatas, which appends, or reset, which empties it;
 * each is followed by a full notifyDataSetChanged. Binding loads the cover with Glide, rounded on
 * the top corners, and wires a click that hands the item to the OnItemClickListener given at
 * construction.
 */
package cn.calvarex.party.bzhyparty.live;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.bean.LiveRecordData;
import cn.calvarex.party.bzhyparty.utils.display.DisplayUtil;
import cn.calvarex.party.bzhyparty.view.RoundCornersTransformation;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomRecordAdapter extends RecyclerView.Adapter<LiveRoomRecordAdapter.ViewHolder> {

    private List<LiveRecordData> mDatas = new ArrayList<>();
    private Activity mActivity;
    private OnItemClickListener mOnItemClickListener;

    public LiveRoomRecordAdapter(Activity activity, OnItemClickListener onItemClickListener) {
        this.mActivity = activity;
        this.mOnItemClickListener = onItemClickListener;
    }

    public void reset() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /*添加数据*/
    public void addDatas(List<LiveRecordData> datas) {
        // Appends without checking for duplicates, so the same page added twice shows its entries
        // twice; LiveRoomRecordFragment calls reset before it reloads.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    public LiveRoomRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveRoomRecordAdapter.ViewHolder(
                LayoutInflater.from(mActivity).inflate(R.layout.item_room_live, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(LiveRoomRecordAdapter.ViewHolder holder, int position) {
        // itemData is final, so the click listener created below reports the item bound at this
        // position.
        final LiveRecordData itemData = mDatas.get(position);
        // Builds a new transformation with an 8 dp radius on every bind, rounding only the TOP
        // corners.
        RoundCornersTransformation roundCornersTransformation = new RoundCornersTransformation(mActivity,
                DisplayUtil.dp2px(mActivity, 8), RoundCornersTransformation.CornerType.TOP);
        Glide.with(mActivity).load(itemData.coverUrl).bitmapTransform(roundCornersTransformation)
                .into(holder.ivLiveCover);
        holder.tvLiveName.setText(itemData.videoName);
        holder.tvLiveDuration.setText(itemData.videoDurationTime);
        holder.tvLivePlayNum.setText(itemData.visitNum);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(itemData); //进入详情
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(LiveRecordData recordData);
    }

    /**
     * Looks up its four views once when it is created, so onBindViewHolder only sets their
     * content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivLiveCover; //视频封面
        private TextView tvLiveName; //视频名称
        private TextView tvLivePlayNum;  //播放人数
        private TextView tvLiveDuration; //视频时长

        public ViewHolder(View itemView) {
            super(itemView);
            this.ivLiveCover = (ImageView) itemView.findViewById(R.id.ivLiveCover);
            this.tvLiveName = (TextView) itemView.findViewById(R.id.tvLiveName);
            this.tvLivePlayNum = (TextView) itemView.findViewById(R.id.tvLivePlayNum);
            this.tvLiveDuration = (TextView) itemView.findViewById(R.id.tvLiveDuration);

        }
    }
}
