// Stand-in for the AMap navigation SDK (com.amap.api.navi.model.AMapNaviLocation): a position during
// navigation. No navigation runs here, so none is ever made.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
