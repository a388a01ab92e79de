/*
 * Fetches the device OAID through the identifier library's Main class, racing the answer against a
 * three-second main-thread timer. fetch arms the timer, configures the library, then asks for the
 * id on a worker thread after 200 ms. Whichever finishes first decides the outcome: the timer
 * reports failure 500 and clears the callback, while the listener cancels the timer and reports
 * either the id or failure -1.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;

public class OaidFetcher {
    private OaidCallback callback;
    private Handler timeoutHandler;
    private Runnable timeoutTask;

    public interface OaidCallback {
        void onSuccess(String oaid);

        void onFailed(int errorCode);
    }

    public OaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * Clearing the callback after reporting 500 means a listener answer arriving after the timeout
     * reaches nobody, and a second timeout call does nothing.
     */
    private void onTimeout() {
        if (callback == null) {
            return;
        }
        callback.onFailed(500);
        StringDecoder.decode("");
        callback = null;
    }

    public void fetch(final Context context, String key) {
        //超时
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutTask = () -> onTimeout();
        // 3 * 1000 = 3000 ms before onTimeout fires on the main looper.
        timeoutHandler.postDelayed(timeoutTask, 3 * 1000);
        // The library must be initialised with the key before setConfig and the id request that
        // follow.
        Main.init(context, key);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        // 延时后在工作线程中获取OAID
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                Main.getOpenAnmsID(context, new Listener() {

                    @Override
                    public void handler(String id) {
                        // Cancelling the pending task stops onTimeout from also reporting; nulling
                        // the fields makes a repeated listener call skip this block.
                        if (timeoutHandler != null) {
                            timeoutHandler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            timeoutHandler = null;
                        }

                        // An empty id or any of three rejected values counts as failure -1; every
                        // other id is passed to onSuccess unchanged.
                        if (TextUtils.isEmpty(id)
                                || StringDecoder.decode("").equals(id)
                                || StringDecoder.decode("").equals(id)
                                || StringDecoder.decode("").equals(id)) {
                            StringDecoder.decode("");
                            if (callback != null) {
                                callback.onFailed(-1);
                            }
                        } else {
                            StringDecoder.decode("");
                            if (callback != null) {
                                callback.onSuccess(id);
                            }
                        }
                    }
                });
            }
        }, 200);
    }

}
