/*
 * Stand-in for the 1.x pull-to-refresh library's RefreshLayout (com.scwang.smartrefresh.layout),
 * which no registry serves: the members the code calls, under their 1.x names. The view
 * SmartRefreshLayout implements it by handing on to the served 2.x kernel.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
