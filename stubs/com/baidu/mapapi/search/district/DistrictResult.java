// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.district.DistrictResult): the answer to a
// district search. With no search service here it never holds an outline.
package com.baidu.mapapi.search.district;

public class DistrictResult {
}
