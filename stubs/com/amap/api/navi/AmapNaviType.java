// Stand-in for the AMap navigation SDK (com.amap.api.navi.AmapNaviType): the kind of route asked for.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
