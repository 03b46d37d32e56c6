/*
 * Supplies the cells of a frozen-header table built on BaseExcelPanelAdapter: a top header row
 * from topData, a left column from leftData and a body from majorData. Every cell binds a single
 * TextView. Body and left cells share one layout and get alternating row tints, while header cells
 * use their own layout with no tint. The top-left corner is a fixed view.
 */
package cn.calvarex.party.bzhyparty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;
import cn.zhouchaoyuan.excelpanel.BaseExcelPanelAdapter;

public class ScrollablePanelAdapter extends BaseExcelPanelAdapter<String, String, String> {

    private final Context mContext;

    public ScrollablePanelAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's root params are dropped and the panel lays the
        // cell out itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_scrollablepancel, null);
        return new ThisHolder(view);
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int vertical, int horizontal) {
        ThisHolder thisHolder = (ThisHolder) holder;
        // majorData is indexed by row (vertical) first, then by column (horizontal).
        thisHolder.tv_text.setText(majorData.get(vertical).get(horizontal));
        // Even rows get the light tint, using the same rule as the left column, so stripes line up
        // across the frozen column and the body. Odd rows clear it, as a cell may be reused.
        if (vertical % 2 == 0) {
            thisHolder.tv_text.setBackgroundColor(Color.rgb(233, 240, 245));
        } else {
            thisHolder.tv_text.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_top_scrollablepancel, null);
        return new ThisHolder(view);
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThisHolder thisHolder = (ThisHolder) holder;
        // Header cells are bound by column position and are never tinted.
        thisHolder.tv_text.setText(topData.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_scrollablepancel, null);
        return new ThisHolder(view);
    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThisHolder thisHolder = (ThisHolder) holder;
        thisHolder.tv_text.setText(leftData.get(position));
        // Rows 0, 2 and 4 get the tint and rows 1 and 3 go transparent, matching the body cells of
        // the same row.
        if (position % 2 == 0) {
            thisHolder.tv_text.setBackgroundColor(Color.rgb(233, 240, 245));
        } else {
            thisHolder.tv_text.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public View onCreateTopLeftView() {
        // The corner view is inflated once with no data bound to it.
        return LayoutInflater.from(mContext).inflate(R.layout.item_topleft_view, null);
    }

    /**
     * One holder type serves body, header and left cells, so each of their layouts must contain a
     * TextView with id tv_text.
     */
    class ThisHolder extends RecyclerView.ViewHolder {
        public TextView tv_text;

        public ThisHolder(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
        }
    }
}
