package com.brarevex.wg.config;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.brarevex.wg.dbHelper.MyDbHelper;
import com.brarevex.wg.greendao.DaoMaster;
import com.brarevex.wg.greendao.DaoSession;
import com.tencent.tinker.entry.DefaultApplicationLike;

import org.xutils.x;

/**
 * The real application behind the Tinker shell BaseEmptyApplication, which creates it by name and
 * passes each lifecycle call on. onCreate sets up what the screens expect: the app context, xUtils
 * (file downloads through x.http()) and the greenDAO session of the offline tables.
 */
public class BaseApplication extends DefaultApplicationLike {

    private static final String DB_NAME = "wg.db";

    private static BaseApplication instance;
    private static Context context;

    private DaoSession daoSession;

    public BaseApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplication();
        x.Ext.init(getApplication());
        // MyDbHelper keeps the rows of the offline tables when the schema version changes.
        MyDbHelper helper = new MyDbHelper(getApplication(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
