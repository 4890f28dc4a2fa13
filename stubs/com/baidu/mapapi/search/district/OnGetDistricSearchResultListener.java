// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.district.OnGetDistricSearchResultListener):
// receives the answer of a DistrictSearch.
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {
    void onGetDistrictResult(DistrictResult result);
}
