// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.district.DistrictSearchOption): the city
// and district a DistrictSearch asks for.
package com.baidu.mapapi.search.district;

public class DistrictSearchOption {

    String cityName;
    String districtName;

    public DistrictSearchOption cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public DistrictSearchOption districtName(String districtName) {
        this.districtName = districtName;
        return this;
    }
}
