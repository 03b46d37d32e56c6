// Stand-in for ExcelPanel (cn.zhouchaoyuan.excelpanel): a table with a fixed top-left corner, a top header row that scrolls sideways with the cells and a left header column that scrolls up and down with them.
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ExcelPanel extends LinearLayout {
    private BaseExcelPanelAdapter mAdapter;

    public ExcelPanel(Context context) {
        this(context, null);
    }

    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseExcelPanelAdapter adapter) {
        mAdapter = adapter;
        adapter.attach(this);
        build();
    }

    /** Lays the table out again from the adapter's data. */
    @SuppressWarnings("unchecked")
    void build() {
        removeAllViews();
        if (mAdapter == null || mAdapter.topData == null || mAdapter.leftData == null || mAdapter.majorData == null) return;
        int cols = mAdapter.topData.size();
        int rows = mAdapter.leftData.size();

        // The header row and the cells scroll sideways together, whichever is dragged.
        SyncScrollView topScroll = new SyncScrollView(getContext());
        SyncScrollView cellScroll = new SyncScrollView(getContext());
        topScroll.partner = cellScroll;
        cellScroll.partner = topScroll;
        topScroll.setHorizontalScrollBarEnabled(false);

        View topLeft = mAdapter.onCreateTopLeftView();
        LinearLayout topRow = row(HORIZONTAL);
        View[] top = new View[cols];
        // Every header and cell view is created and bound at once, always asking for view type 0.
        // The library instead lays its three parts out in RecyclerViews, which create and recycle
        // views as they scroll into sight.
        for (int j = 0; j < cols; j++) {
            RecyclerView.ViewHolder holder = mAdapter.onCreateTopViewHolder(topRow, 0);
            mAdapter.onBindTopViewHolder(holder, j);
            top[j] = holder.itemView;
        }
        LinearLayout leftColumn = row(VERTICAL);
        LinearLayout cellRows = row(VERTICAL);
        View[] left = new View[rows];
        View[][] cells = new View[rows][cols];
        for (int i = 0; i < rows; i++) {
            RecyclerView.ViewHolder holder = mAdapter.onCreateLeftViewHolder(leftColumn, 0);
            mAdapter.onBindLeftViewHolder(holder, i);
            left[i] = holder.itemView;
            for (int j = 0; j < cols; j++) {
                RecyclerView.ViewHolder cell = mAdapter.onCreateCellViewHolder(cellRows, 0);
                mAdapter.onBindCellViewHolder(cell, i, j);
                cells[i][j] = cell.itemView;
            }
        }

        // Each column is as wide as its widest view, each row as high as its highest.
        int leftWidth = width(topLeft), topHeight = height(topLeft);
        int[] colWidth = new int[cols];
        int[] rowHeight = new int[rows];
        for (int j = 0; j < cols; j++) {
            colWidth[j] = width(top[j]);
            topHeight = Math.max(topHeight, height(top[j]));
        }
        for (int i = 0; i < rows; i++) {
            leftWidth = Math.max(leftWidth, width(left[i]));
            rowHeight[i] = height(left[i]);
            for (int j = 0; j < cols; j++) {
                colWidth[j] = Math.max(colWidth[j], width(cells[i][j]));
                rowHeight[i] = Math.max(rowHeight[i], height(cells[i][j]));
            }
        }

        LinearLayout header = row(HORIZONTAL);
        header.addView(topLeft, new LayoutParams(leftWidth, topHeight));
        for (int j = 0; j < cols; j++) topRow.addView(top[j], new LayoutParams(colWidth[j], topHeight));
        topScroll.addView(topRow);
        header.addView(topScroll, new LayoutParams(0, topHeight, 1));
        addView(header);

        LinearLayout body = row(HORIZONTAL);
        for (int i = 0; i < rows; i++) {
            leftColumn.addView(left[i], new LayoutParams(leftWidth, rowHeight[i]));
            LinearLayout cellRow = row(HORIZONTAL);
            for (int j = 0; j < cols; j++) cellRow.addView(cells[i][j], new LayoutParams(colWidth[j], rowHeight[i]));
            cellRows.addView(cellRow);
        }
        body.addView(leftColumn);
        cellScroll.addView(cellRows);
        body.addView(cellScroll, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ScrollView vertical = new ScrollView(getContext());
        vertical.addView(body);
        addView(vertical, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    private static class SyncScrollView extends HorizontalScrollView {
        HorizontalScrollView partner;

        SyncScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            partner.scrollTo(l, 0);
        }
    }

    private LinearLayout row(int orientation) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(orientation);
        return layout;
    }

    private static int width(View view) {
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    /** Reads the size that width() measured. */
    private static int height(View view) {
        return view.getMeasuredHeight();
    }
}
