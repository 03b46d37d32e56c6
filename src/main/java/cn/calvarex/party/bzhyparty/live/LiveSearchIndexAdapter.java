/*
 * Shows search keywords as one text row each and hands the tapped keyword to the listener given at
 * construction. The adapter keeps its own list, filled by copying the elements from the
 * constructor argument or from refreshDatas. Later changes to the caller's list are not seen until
 * refreshDatas is called again, and reset empties the list.
 */
package cn.calvarex.party.bzhyparty.live;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Description:  搜索关键词列表
 */

public class LiveSearchIndexAdapter extends RecyclerView.Adapter<LiveSearchIndexAdapter.ViewHolder> {

    private List<String> mDatas = new ArrayList<>();
    private Activity mActivity;
    private OnItemClickListener mOnItemClickListener;

    public LiveSearchIndexAdapter(List<String> datas, Activity activity, OnItemClickListener listener) {
        mDatas.addAll(datas);
        this.mActivity = activity;
        this.mOnItemClickListener = listener;
    }

    /**
     * Replaces the whole keyword list and redraws every row; passing an empty list gives the same
     * result as reset.
     */
    public void refreshDatas(List<String> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void reset() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_live_search_hint, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String keyWord = mDatas.get(position);
        holder.tvSearchKeyWord.setText(keyWord);
        // The keyword is captured as a final local, so each row reports the word it was bound
        // with. The listener from the constructor must be non-null, because it is called here
        // without a check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onSearchByKeyWord(keyWord);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSearchKeyWord;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSearchKeyWord = (TextView) itemView.findViewById(R.id.tvSearchKeyWord);
        }
    }

    public interface OnItemClickListener {
        void onSearchByKeyWord(String keyWord);
    }
}
