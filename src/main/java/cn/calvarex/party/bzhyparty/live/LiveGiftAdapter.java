/*
 * Feeds a RecyclerView with flower-gift rows, padded with null entries up to mScreenContaineNum
 * rows. Null entries bind to empty text. getRealNumCount and getRealDatas count or copy only the
 * non-null entries. addDatas picks one of three paths from the real count and the incoming size:
 * append row by row once the screen is full, drop all padding when the new items fill it, or
 * rebuild with fewer null rows in front.
 */
package cn.calvarex.party.bzhyparty.live;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.bean.LiveFlowerData;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftAdapter extends RecyclerView.Adapter<LiveGiftAdapter.ViewHolder>{
    private static final String TAG = "LiveGift";
    private Activity mActivity ;
    private List<LiveFlowerData> mDatas = new ArrayList<>();
    /**
     * The number of rows the padding targets. The null rows plus the real rows add up to this
     * until it is exceeded.
     */
    private int mScreenContaineNum;

    private OnAddItemListener mOnAddItemListener;
    public interface OnAddItemListener{
        void onAddSingleItem();
    }
    public LiveGiftAdapter(Activity activity, int screenContaineNum, OnAddItemListener onAddItemListener) {
        mActivity = activity;
        this.mScreenContaineNum = screenContaineNum;
        this.mOnAddItemListener = onAddItemListener;
        // With size 0, the list becomes mScreenContaineNum nulls, so a new adapter shows that many
        // blank rows.
        initEmpty(0);
    }
    /**
     * Fills the list with mScreenContaineNum - size nulls, then size entries built from their
     * index. For example, capacity 5 and size 2 give three nulls, then entries for indices 3 and
     * 4. When size is at or above capacity, nothing changes.
     */
    public void initEmpty(int size) {
        //size是当前rv中的数据
        List<LiveFlowerData> dataList = new ArrayList<>();
        //需要补的空白数
        if (size<mScreenContaineNum){
            int emptyFillNum = mScreenContaineNum - size ;

            Log.d(TAG, "---emptyFillNum---" + emptyFillNum);

            //填充空白
            for (int i = 0; i < emptyFillNum; i++){
                dataList.add(null);
            }

            for (int i = emptyFillNum ; i< mScreenContaineNum; i++){
                dataList.add(new LiveFlowerData(String.valueOf(i),"测试数据" + i));
            }
            mDatas.clear();
            mDatas.addAll(dataList);
            notifyDataSetChanged();
        }

    }

    public void addDatas(List<LiveFlowerData> newDatas) {

        // The screen is already full of real rows. Each new item is inserted at the end with its
        // own notify, and the listener is called once per item.
        if (getRealNumCount() >= mScreenContaineNum){//realCount内容超出设置屏幕容纳数
            for (LiveFlowerData data : newDatas) {
                mDatas.add(data);
                notifyItemInserted(mDatas.size() - 1);
                mOnAddItemListener.onAddSingleItem();
            }

        }else if (getRealNumCount() < mScreenContaineNum && newDatas.size() + getRealNumCount() >= mScreenContaineNum){

            // The new items reach capacity, so all padding goes. For example, capacity 5 with 2
            // real rows and 3 new ones gives 5, and every null is removed. Walking backwards keeps
            // the indices of unvisited entries stable while removing.
            for (int i = mDatas.size() - 1; i >= 0; i--){
                if (mDatas.get(i) == null){
                    mDatas.remove(i);
                }
            }

            mDatas.addAll(newDatas);
            notifyDataSetChanged();

        }else  if (getRealNumCount() < mScreenContaineNum && newDatas.size() + getRealNumCount() < mScreenContaineNum){
            // Still short of capacity. For example, capacity 5 with 1 real row and 2 new ones
            // gives emptyFillNum 5-1-2 = 2. The result is two nulls, the real row, then the new
            // rows, so the content stays at the bottom.
            List<LiveFlowerData> realDatas = getRealDatas();

            //还需要补回来的 空白数
            int emptyFillNum = mScreenContaineNum - getRealNumCount() - newDatas.size();

            mDatas.clear();

            //补空白
            for (int i = 0; i < emptyFillNum; i++){
                mDatas.add(null);
            }

            mDatas.addAll(realDatas);
            mDatas.addAll(newDatas);

            notifyDataSetChanged();
        }
    }
    /**
     * Replaces the contents exactly as given. No padding is added, so the capacity rule is not
     * applied.
     */
    public void resetDatas(List<LiveFlowerData> addedDatas) {

        mDatas.clear();
        mDatas.addAll(addedDatas);
        notifyDataSetChanged();
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_live_gift,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LiveFlowerData data = mDatas.get(position);

        // Null rows are padding. Setting "" also clears text left in a recycled holder.
        if (data != null){
            holder.tvGiftMsg.setText(data.createTime + " "+data.vcOperatorName +"送上一朵鲜花");
        }else {
            holder.tvGiftMsg.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Returns the backing list itself. Changes made through it trigger no notify calls.
     */
    public List<LiveFlowerData> getDatas() {
        return mDatas;
    }

    public int getRealNumCount() {

        int realCount = 0;

        for (int i = 0; i < mDatas.size(); i++){
            if (mDatas.get(i) != null){
                realCount++ ;
            }
        }
        return realCount;
    }

    public List<LiveFlowerData> getRealDatas() {
        List<LiveFlowerData> realDatas = new ArrayList<LiveFlowerData>();
        realDatas.addAll(mDatas);

        // Iterates backwards so removals do not skip the entry that shifts into the removed index.
        for (int i = realDatas.size() - 1 ;  i>= 0 ; i--){
            if (realDatas.get(i) == null){
                realDatas.remove(i);
            }
        }

        return realDatas;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvGiftMsg;
        public ViewHolder(View itemView) {
            super(itemView);
            tvGiftMsg = (TextView) itemView.findViewById(R.id.tvGiftMsg);
        }
    }
}
