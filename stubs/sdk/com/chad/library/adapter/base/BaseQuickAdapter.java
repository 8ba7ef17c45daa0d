// Stand-in for the BaseRecyclerViewAdapterHelper library: a RecyclerView adapter over a List<T> that inflates
// one item layout and binds it in convert(); after the items it can show footer views and a loading row that
// asks the RequestLoadMoreListener for more, and it can fade items in as they first appear.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int ALPHAIN = 1;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 0x111;
    private static final int TYPE_LOADING = 0x222;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private LinearLayout footerLayout;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreOpened;
    private boolean loadMoreEnabled;
    private boolean loadingMore;
    private int pageSize;
    private boolean animationOpened;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one item to its row. */
    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** Replaces the list (the given one is kept, not copied); load more starts again. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadMoreEnabled = loadMoreOpened;
        loadingMore = false;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        mData.addAll(data);
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void addData(int position, List<T> data) {
        mData.addAll(position, data);
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (footer.getParent() instanceof ViewGroup) {
            ((ViewGroup) footer.getParent()).removeView(footer);
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (footerLayout != null) {
            footerLayout.removeAllViews();
        }
        notifyDataSetChanged();
    }

    /** Shows a loading row after the items once there are at least pageSize of them. */
    public void openLoadMore(int pageSize) {
        this.pageSize = pageSize;
        loadMoreOpened = true;
        loadMoreEnabled = true;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** There is no more to load: the loading row goes away. */
    public void loadComplete() {
        loadMoreEnabled = false;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void openLoadAnimation() {
        animationOpened = true;
    }

    public void openLoadAnimation(int animationType) {
        // Any type other than ALPHAIN turns animation off in this stub, while the library maps its
        // other type constants to scale and slide-in animations.
        animationOpened = animationType == ALPHAIN;
    }

    private boolean hasFooter() {
        return footerLayout != null && footerLayout.getChildCount() > 0;
    }

    private boolean hasLoadingRow() {
        return loadMoreEnabled && loadMoreListener != null && mData.size() >= pageSize;
    }

    @Override
    public int getItemCount() {
        return mData.size() + (hasFooter() ? 1 : 0) + (hasLoadingRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mData.size()) {
            return TYPE_ITEM;
        }
        return position == mData.size() && hasFooter() ? TYPE_FOOTER : TYPE_LOADING;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_FOOTER) {
            FrameLayout holder = new FrameLayout(mContext);
            holder.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(holder);
        }
        if (viewType == TYPE_LOADING) {
            FrameLayout row = new FrameLayout(mContext);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(new ProgressBar(mContext), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new BaseViewHolder(row);
        }
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_FOOTER:
                FrameLayout box = (FrameLayout) holder.itemView;
                if (footerLayout.getParent() != box) {
                    if (footerLayout.getParent() instanceof ViewGroup) {
                        ((ViewGroup) footerLayout.getParent()).removeView(footerLayout);
                    }
                    box.removeAllViews();
                    box.addView(footerLayout);
                }
                break;
            case TYPE_LOADING:
                if (!loadingMore && loadMoreListener != null) {
                    loadingMore = true;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMoreRequested();
                            }
                        }
                    });
                }
                break;
            default:
                convert(holder, mData.get(position));
                if (animationOpened && position > lastAnimatedPosition) {
                    lastAnimatedPosition = position;
                    ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
                }
                break;
        }
    }
}
