// Stand-in for the Baidu Map SDK (com.baidu.mapapi.common.BaiduMapSDKException): what
// SDKInitializer.initialize throws when it cannot start.
package com.baidu.mapapi.common;

public class BaiduMapSDKException extends RuntimeException {

    public BaiduMapSDKException(String message) {
        super(message);
    }
}
