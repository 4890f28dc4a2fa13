/*
 * Paged-list callbacks: isLoadMore tells whether the data or the error belongs to a follow-up
 * page, and hasMore tells whether another page exists.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.AnyItem;

import java.util.List;

public interface UrgeWarmingIView {
    void getDataError(boolean isLoadMore, String msg);

    void getDataOk(boolean isLoadMore, List<AnyItem> data, boolean hasMore);
}
