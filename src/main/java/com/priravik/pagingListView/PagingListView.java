package com.priravik.pagingListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.List;

/**
 * A ListView that asks its Pagingable for more rows once its last row is shown, while it has more
 * and no load is running. onFinishLoading ends the load.
 */
public class PagingListView extends ListView {

    public interface Pagingable {
        void onLoadMoreItems();
    }

    private boolean isLoading;
    /**
     * False until setHasMoreItems or onFinishLoading sets it, so no rows are asked for before
     * then.
     */
    private boolean hasMoreItems;
    private Pagingable pagingableListener;

    public PagingListView(Context context) {
        super(context);
        init();
    }

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // This is the list's only scroll listener; a later setOnScrollListener call replaces it
        // and paging stops.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount > 0 keeps an empty list, where 0 + 0 >= 0 holds, from asking for
                // rows. The last row is shown once first + visible reaches total, e.g. 5 + 5 >=
                // 10.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && hasMoreItems && !isLoading && pagingableListener != null) {
                    // Set before the call, so a scroll event raised during onLoadMoreItems cannot
                    // start a second load. Only onFinishLoading clears it.
                    isLoading = true;
                    pagingableListener.onLoadMoreItems();
                }
            }
        });
    }

    public void setPagingableListener(Pagingable pagingableListener) {
        this.pagingableListener = pagingableListener;
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
    }

    /**
     * Ends the running load. The callers add their rows to the adapter themselves and pass no list.
     */
    public void onFinishLoading(boolean hasMoreItems, List<? extends Object> newItems) {
        // Call once for each onLoadMoreItems; until then isLoading blocks every further request.
        setHasMoreItems(hasMoreItems);
        isLoading = false;
    }
}
