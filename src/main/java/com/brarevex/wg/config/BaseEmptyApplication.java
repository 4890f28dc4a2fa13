/*
 * Boots the app through the Tinker loader, which prepares any patch and then hands the application
 * lifecycle to the named delegate class.
 */
package com.brarevex.wg.config;

import com.tencent.tinker.loader.app.TinkerApplication;

public class BaseEmptyApplication extends TinkerApplication {
    /**
     * 重写TinkerApplication的构造方法
     * Application 代理类
     */
    public BaseEmptyApplication() {
        super(7,
                "com.brarevex.wg.config.BaseApplication",
                "com.tencent.tinker.loader.TinkerLoader",
                false);
    }
}
