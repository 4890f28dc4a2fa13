// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api.RefreshKernel):
// the layout's side that headers and footers call back into.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    RefreshKernel requestRemeasureHeightFor(RefreshInternal internal);

    RefreshKernel requestDrawBackgroundFor(RefreshInternal internal, int backgroundColor);
}
