// Stand-in for the Baidu Location SDK (com.baidu.location.BDAbstractLocationListener): the callback
// that LocationClient hands each location result to.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
