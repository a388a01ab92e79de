/*
 * Public entry points for the host app. prepare must run first: it installs the view generator and
 * fetches remote config unless WidgetSpUtil reports a record for today.
 * checkAndShowGuideConfirmDialog later decides whether to show the guide dialog. The static state
 * field links the two: -1 before prepare, 1 while the config request is in flight, and 2 once
 * flags are settled. A dialog check made while state is 1 is saved in pendingAction and replayed
 * on the UI thread when handleConfigResponse finishes, so that decision uses the newly stored
 * flags.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import org.json.JSONObject;

/**
 * @description 关于桌面部件的API功能集合：用于提供给外部使用
 */
public class WidgetApi {

    /**
     * -1 means prepare has not run, and a dialog check then throws. 0 holds only inside prepare. 1
     * means the config request is pending. 2 means checks run at once.
     */
    private static int state = -1;

    /**
     * Holds at most one deferred dialog check. A second check while the request is pending
     * replaces the first, and the field is cleared after the check runs.
     */
    private static Runnable pendingAction;

    /**
     * 准备:初始化时调用
     */
    public static void prepare(Context context, IWidgetViewGenerator widgetViewGenerator) {
        // Reset on each call, so a repeated prepare re-runs the version and daily checks.
        state = 0;

        // Installed before any early return, so widgets get generated views even below Android O.
        setWidgetViewGenerator(widgetViewGenerator);

        //1.判断API版本是否大于等于8.0(O)
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            Logger.logDebug(NewAppWidget.TAG,
                    StringDecoder.decode(""));
            // Below Android O the flow ends with state 2; dialog checks there take their own
            // version branch and skip.
            state = 2;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        //2.判断是否在当天调用过该接口,以减少接口调用
        if (!WidgetSpUtil.getInstance(context).isRecordedToday()) {
            // State 1 makes dialog checks wait in pendingAction until a response handler below
            // sets state 2.
            state = 1;
            Logger.logInfo(NewAppWidget.TAG,
                    StringDecoder.decode(""));
            //执行网络请求
            WidgetNetController widgetNetController = new WidgetNetController(context);
            // Success and failure both go to handleConfigResponse, which is the only thing that
            // moves state out of 1.
            widgetNetController.requestJson(jsonObject -> {
                        handleConfigResponse(context, true, jsonObject, null);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    },
                    volleyError -> {
                        handleConfigResponse(context, false, null, volleyError);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    });
        } else {//当天已经调用过，无需重复添加
            Logger.logInfo(NewAppWidget.TAG,
                    StringDecoder.decode(""));
            // Already recorded today, so flags stored earlier are used and checks proceed at once.
            state = 2;
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 处理配置接口返回的响应
     */
    private static void handleConfigResponse(Context context, boolean success, JSONObject jsonObject, VolleyError error) {
        if (success) {
            WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
            widgetSpUtil.markClickedToday();

            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode("") + jsonObject);

            // optBoolean yields false for a missing key or a value it cannot read as a boolean, so
            // a partial response turns the affected stored flag off.
            boolean isEnable = jsonObject.optBoolean(StringDecoder.decode(""));
            boolean hasOptedOut = jsonObject.optBoolean(StringDecoder.decode(""));
            widgetSpUtil.setEnabledFlag(isEnable);
            widgetSpUtil.setFlag(hasOptedOut);
        } else {
            error.printStackTrace();
        }
        // State becomes 2 after failure too, so a deferred check still runs, using whatever flags
        // were stored before.
        state = 2;

        if (pendingAction != null) {
            // The deferred check is posted to the UI thread because it may show a dialog. The
            // field is cleared inside the posted task, after the check has run.
            ThreadUtils.runInUIThread(() -> {
                pendingAction.run();
                pendingAction = null;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 设置空部件的点击去向
     */
    public static void setEmptyWidgetClickTarget(Context context, Class<?> clickDestination) {
        // A null destination is ignored, leaving the current target and widget views unchanged.
        if (clickDestination != null) {
            EmptyWidget.refreshWidget(context, clickDestination);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void setWidgetViewGenerator(IWidgetViewGenerator widgetViewGenerator) {
        if (widgetViewGenerator != null) {
            // Each adapter method passes its arguments through unchanged, including the type code
            // from the calling provider.
            NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {
                @Override
                public RemoteViews onWidgetUpdate(Context context) {
                    // 构建RemoteViews对象
                    RemoteViews views = widgetViewGenerator.generateWidgetView(context);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return views;
                }

                @Override
                public void onEnable(Context context, int type) {
                    widgetViewGenerator.onEnable(context, type);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int type) {
                    widgetViewGenerator.onUpdate(context, appWidgetManager, appWidgetIds, type);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onDisable(Context context, int type) {
                    widgetViewGenerator.onDisable(context, type);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onReceive(Context context, Intent intent, int type) {
                    widgetViewGenerator.onReceive(context, intent, type);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });

            // The same generator also becomes EmptyWidget's callback, so both providers report to
            // one object. Type tells them apart only for enable and disable: 1 from NewAppWidget,
            // 2 from EmptyWidget. A null generator leaves both registrations as they were.
            EmptyWidget.setWidgetCallback(widgetViewGenerator);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 检测并显示部件引导弹窗
     *
     * @param fragmentManager 弹窗需要
     * @param checkCallback   检测，提供给使用方回调（若条件不符合时，也应回调其中的onSkipShow
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager, CheckCallback checkCallback) {
        // Same as the four-argument overload, with no dialog builder.
        checkAndShowGuideConfirmDialog(context, fragmentManager, checkCallback, null);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * onSkipShow is called whenever the dialog is not shown; the inherited onDismiss goes to
     * WidgetGuideDialog.show together with the dialog.
     */
    public interface CheckCallback extends DialogInterface.OnDismissListener {
        void onSkipShow();
    }

    /**
     * 检测并显示部件引导弹窗
     *
     * @param fragmentManager 弹窗需要
     * @param checkCallback   检测，提供给使用方回调（若条件不符合时，也应回调其中的onSkipShow
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager, CheckCallback checkCallback, @Nullable WidgetGuideDialog.Builder builder) {
        //1.判断API版本是否大于等于8.0(O)
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            Logger.logDebug(NewAppWidget.TAG,
                    StringDecoder.decode(""));
            // Below Android O the caller is told to skip and state is never read, so this branch
            // works even if prepare was never called.
            if (checkCallback != null) {
                checkCallback.onSkipShow();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }


        //2.检测内部状态
        if (state == -1) {
            // A check before prepare throws rather than silently skipping.
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(""));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            throw exception;
        } else if (state != 2) {
            // While the request is pending, the check is deferred and neither callback method is
            // called now. handleConfigResponse runs the check later on the UI thread.
            pendingAction = () -> {
                showGuideIfNeeded(context, fragmentManager, checkCallback, builder);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            };
        } else {
            // Flags are settled, so the decision is made now on the calling thread.
            showGuideIfNeeded(context, fragmentManager, checkCallback, builder);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static void showGuideIfNeeded(Context context, FragmentManager fragmentManager,
                                          CheckCallback checkCallback, WidgetGuideDialog.Builder builder) {
        //3.检测是否满足弹窗条件
        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);

        //条件判断
        boolean isOptedOut = widgetSpUtil.isFlagOn();  //已拒绝自定义入口
        boolean isEnable = widgetSpUtil.isFlagEnabled();  //是否开启定制入口
        boolean hasDialogShown = widgetSpUtil.isFlagSet(); //是否曾经显示过
        boolean isTodayShown = widgetSpUtil.isShownToday(); //当天是否显示过
        // All four must hold: not opted out, enabled, never shown, and not shown today. For
        // example, if isEnable is true but isTodayShown is also true, the else chain reaches the
        // isTodayShown branch and skips.
        if (!isOptedOut && isEnable && !hasDialogShown && !isTodayShown) {
            //显示弹窗
            WidgetGuideDialog.show(fragmentManager, builder, checkCallback);
            //记录统计事件
            StatisticsManager.getInstance(context).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
            // After showing, today is recorded. onSkipShow is not called on this path, so the
            // caller learns the outcome through onDismiss.
            widgetSpUtil.markRecordedToday();
        } else {
            // The chain covers all four failing cases in the same order as the test above. Only
            // the first failing one is logged, and exactly one onSkipShow call is made if a
            // callback exists.
            if (isOptedOut) {
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (checkCallback != null) {
                    checkCallback.onSkipShow();
                }
            } else if (!isEnable) {
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (checkCallback != null) {
                    checkCallback.onSkipShow();
                }
            } else if (hasDialogShown) {
                Logger.logInfo(NewAppWidget.TAG,
                        StringDecoder.decode(""));
                if (checkCallback != null) {
                    checkCallback.onSkipShow();
                }
            } else if (isTodayShown) {
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (checkCallback != null) {
                    checkCallback.onSkipShow();
                }
            }
        }
        for (int i = 0; i < 10; i++) {}
    }
}
