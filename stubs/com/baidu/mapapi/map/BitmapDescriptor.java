// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.BitmapDescriptor): the image of a marker,
// kept as the drawable resource it came from.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
