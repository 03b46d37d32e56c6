// Stand-in for BaseRecyclerViewAdapterHelper's MultiTypeDelegate (com.chad.library.adapter.base.util): maps each item to a view type and each type to a layout.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public MultiTypeDelegate registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    /** View type of the item at position, used by BaseQuickAdapter. */
    public final int typeAt(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    /** Layout registered for the type. */
    public final int layoutOf(int type) {
        return layouts.get(type);
    }
}
