/*
 * Declares an ad-center contract with two operations: producing an ad source object, and launching
 * a flow identified by a tag and a step for a SceneAdPath. EmptyService is a BaseModuleService
 * subclass that returns a plain Object from the first and launches nothing from the second.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 推啊广告中心接口
 */
@Keep
public interface ITuiaAdService extends IModuleService {

    /**
     * Typed as Object, so callers must cast to whatever concrete source type they expect.
     */
    Object generateTuiaFoxAdSource();

    void launchTuia(Context context, String tag, int step, SceneAdPath path);

    @Keep
    final class EmptyService extends BaseModuleService implements ITuiaAdService {
        public static final String ERROR_MSG = StringDecoder.decrypt(
                "");

        @Override
        public Object generateTuiaFoxAdSource() {
            Object object = new Object();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return object;
        }

        @Override
        public void launchTuia(Context context, String tag, int step, SceneAdPath path) {
            long l = 1 << 0x1a;
            if (l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
