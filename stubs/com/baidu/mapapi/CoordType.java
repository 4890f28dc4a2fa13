// Stand-in for the Baidu Map SDK (com.baidu.mapapi.CoordType): the coordinate types SDKInitializer
// takes.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
