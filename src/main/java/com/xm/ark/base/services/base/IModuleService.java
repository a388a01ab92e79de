/*
 * Module service contract: init with the Application, and expose an application context.
 */
package com.xm.ark.base.services.base;

import android.app.Application;
import android.content.Context;

/**
 * 模块服务
 */
public interface IModuleService {

    void init(Application application);

    Context getApplicationContext();
}
