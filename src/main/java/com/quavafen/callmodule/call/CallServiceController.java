package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.util.FlagStore;

import unnamed.StoragePaths;

/**
 * The call show on the phone-state path (the app is not the default dialer): while a call rings,
 * a window over the system's call screen plays the caller's theme (the contact's own, else the
 * current one) in a {@link CallView}; its answer and reject buttons go to the system.
 */
public class CallServiceController {

    @SuppressLint("StaticFieldLeak")
    private static volatile CallServiceController instance;

    private final Context context;
    private CallView callView;

    private CallServiceController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CallServiceController getInstance(Context context) {
        if (instance == null) {
            synchronized (CallServiceController.class) {
                if (instance == null) {
                    instance = new CallServiceController(context);
                }
            }
        }
        return instance;
    }

    /** Shows the call show for an incoming call from {@code number}, if one is set and allowed. */
    public void start(String number) {
        if (callView != null || !FlagStore.isFirstFlagSet() || !Settings.canDrawOverlays(context)) {
            return;
        }
        ThemeData contactTheme = TextUtils.isEmpty(number) ? null : ThemeDao.getSingleContactTheme(number);
        String path = null;
        int type = 1;
        if (contactTheme != null) {
            if (contactTheme.isVideo() && contactTheme.isVideoDownloadSuccess()) {
                type = 0;
                path = StoragePaths.getInstanceFilePath(contactTheme.getId());
            } else if (contactTheme.isImageDownloadSuccess()) {
                path = StoragePaths.getSubFilePath(contactTheme.getId());
            }
        } else {
            ThemeData current = ThemeDao.getCurrentSettingTheme();
            if (current != null) {
                if (current.isVideo() && current.isVideoDownloadSuccess()) {
                    type = 0;
                    path = StoragePaths.getInstanceBasePath();
                } else if (current.isImageDownloadSuccess()) {
                    path = StoragePaths.getBasePath();
                }
            }
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        CallView view = new CallView(context);
        view.setPhoneNumber(number);
        view.setType(type);
        view.setVideoSource(path);
        view.setOnUserActionListener(new CallView.OnUserActionListener() {
            @Override
            public void actionAccept() {
                answerRingingCall();
                stop();
            }

            @Override
            public void actionReject() {
                endCall();
                stop();
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        windowManager().addView(view, params);
        callView = view;
        view.setVisibility(View.VISIBLE);
    }

    /** Takes the call show away (the call was answered or ended). */
    public void stop() {
        CallView view = callView;
        callView = null;
        if (view != null) {
            windowManager().removeView(view);
        }
    }

    /** The app's own call screen took over: no window of the phone-state path stays. */
    public void refresh() {
        stop();
    }


    private WindowManager windowManager() {
        return context.getSystemService(WindowManager.class);
    }

    @SuppressLint("MissingPermission")
    private void answerRingingCall() {
        TelecomManager telecomManager = context.getSystemService(TelecomManager.class);
        try {
            telecomManager.acceptRingingCall();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    private void endCall() {
        TelecomManager telecomManager = context.getSystemService(TelecomManager.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                telecomManager.endCall();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
