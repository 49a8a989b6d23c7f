/*
 * Stand-in for the 1.x pull-to-refresh library's OnLoadMoreListener: told when the user pulls the
 * list up past its end to load more.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
