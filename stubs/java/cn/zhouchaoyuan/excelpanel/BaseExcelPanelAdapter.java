// Stand-in for ExcelPanel's BaseExcelPanelAdapter (cn.zhouchaoyuan.excelpanel): holds a table's top header row, left header column and cell rows, and makes and fills their views for ExcelPanel.
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseExcelPanelAdapter<T, L, M> {
    protected List<T> topData;
    protected List<L> leftData;
    protected List<List<M>> majorData;
    private ExcelPanel mPanel;

    /** The views are made by the subclass, which keeps the context it needs. */
    public BaseExcelPanelAdapter(Context context) {
    }

    public abstract RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(RecyclerView.ViewHolder holder, int verticalPosition, int horizontalPosition);

    public abstract RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract View onCreateTopLeftView();

    /** Left column (one per row), top row (one per column) and the rows of cells; the panel is redrawn. */
    public void setAllData(List<L> leftData, List<T> topData, List<List<M>> majorData) {
        this.leftData = leftData;
        this.topData = topData;
        this.majorData = majorData;
        if (mPanel != null) mPanel.build();
    }

    void attach(ExcelPanel panel) {
        mPanel = panel;
    }
}
