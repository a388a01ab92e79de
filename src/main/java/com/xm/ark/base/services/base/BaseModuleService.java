/*
 * Default module service that stores the Application given to init and returns it as the
 * application context.
 */
package com.xm.ark.base.services.base;

import android.app.Application;
import android.content.Context;

/**
 * 模块服务的基类，保存 Application
 */
public class BaseModuleService implements IModuleService {

    protected Application mApplication;

    @Override
    public void init(Application application) {
        mApplication = application;
    }

    /**
     * Returns null until init has run.
     */
    @Override
    public Context getApplicationContext() {
        return mApplication;
    }
}
