// Stand-in for nukc's LoadMoreAdapter (com.github.nukc.LoadMoreWrapper): shows the wrapped adapter's items plus a footer that asks for the next page when it comes into view, or says there is no more.
package com.github.nukc.LoadMoreWrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

@SuppressWarnings("unchecked")
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -0x4C4D01;
    private static final int TYPE_NO_MORE = -0x4C4D02;

    private final RecyclerView.Adapter mAdapter;
    private final Enabled mEnabled = new Enabled();
    private boolean mLoadMoreEnabled = true;
    private boolean mShowNoMoreEnabled;
    private OnLoadMoreListener mOnLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    /** Handed to the listener so it can turn loading off when the last page has come. */
    public class Enabled {
        /**
         * This Enabled can only switch loading on or off. The library's Enabled can also mark a
         * page as failed, which shows its retry footer.
         */
        public void setLoadMoreEnabled(boolean enabled) {
            LoadMoreAdapter.this.setLoadMoreEnabled(enabled);
        }
    }

    public LoadMoreAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (mLoadMoreEnabled != enabled) {
            mLoadMoreEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    public void setShowNoMoreEnabled(boolean enabled) {
        mShowNoMoreEnabled = enabled;
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    private boolean hasFooter() {
        return mLoadMoreEnabled || mShowNoMoreEnabled;
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mAdapter.getItemCount()) {
            return mLoadMoreEnabled ? TYPE_FOOTER : TYPE_NO_MORE;
        }
        return mAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER && viewType != TYPE_NO_MORE) {
            return mAdapter.onCreateViewHolder(parent, viewType);
        }
        // The footer is built here in code, with a small spinner and fixed text. The library
        // inflates its own footer layouts, and the adapter's setters can replace them.
        LinearLayout footer = new LinearLayout(parent.getContext());
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            ProgressBar progress = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleSmall);
            footer.addView(progress);
            text.setText("正在加载...");
            text.setPadding(pad, 0, 0, 0);
        } else {
            text.setText("没有更多了");
        }
        footer.addView(text);
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            // The footer came into view: ask for the next page once this layout pass is over.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadMoreEnabled && mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore(mEnabled);
                    }
                }
            });
        } else if (holder.getItemViewType() != TYPE_NO_MORE) {
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // The footer takes a whole row of a grid.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == mAdapter.getItemCount() ? grid.getSpanCount() : inner.getSpanSize(position);
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // The footer may stay bound while a page failed to load: a scroll that ends on it asks again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLoadMoreEnabled && mOnLoadMoreListener != null
                        && !view.canScrollVertically(1)) {
                    mOnLoadMoreListener.onLoadMore(mEnabled);
                }
            }
        });
    }
}
