// Stand-in for nukc's LoadMoreWrapper (com.github.nukc.LoadMoreWrapper): builds a LoadMoreAdapter around a RecyclerView adapter and puts it on the RecyclerView.
package com.github.nukc.LoadMoreWrapper;

import android.support.v7.widget.RecyclerView;

public class LoadMoreWrapper {
    private final LoadMoreAdapter mLoadMoreAdapter;

    private LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mLoadMoreAdapter = new LoadMoreAdapter(adapter);
    }

    public static LoadMoreWrapper with(RecyclerView.Adapter adapter) {
        return new LoadMoreWrapper(adapter);
    }

    public LoadMoreWrapper setLoadMoreEnabled(boolean enabled) {
        mLoadMoreAdapter.setLoadMoreEnabled(enabled);
        return this;
    }

    public LoadMoreWrapper setShowNoMoreEnabled(boolean enabled) {
        mLoadMoreAdapter.setShowNoMoreEnabled(enabled);
        return this;
    }

    public LoadMoreWrapper setListener(LoadMoreAdapter.OnLoadMoreListener listener) {
        mLoadMoreAdapter.setLoadMoreListener(listener);
        return this;
    }

    /** Replaces the RecyclerView's adapter with the wrapping one. */
    public LoadMoreWrapper into(RecyclerView recyclerView) {
        recyclerView.setAdapter(mLoadMoreAdapter);
        return this;
    }
}
