// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh), which no registry serves: what listeners get handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmore(int delayed);
}
