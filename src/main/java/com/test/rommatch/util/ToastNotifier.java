/*
 * Shows permission-guide toasts through the context held by RomPermissionManager: one-off message
 * toasts, a full-screen layout chosen by ROM code, and one shared guide toast built when the class
 * loads. Guide toasts run once 1.6 s after scheduleHtmlNotice, or repeat every 5.05 s after
 * startRepeating until release() runs, either called directly or posted 60 s after the start.
 * Static flags tie these together: released stops showing and repeating, hasNotice and suppressed
 * gate the scheduled notice, and lastShownTime limits the shared toast to one show per 5 s.
 */
package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obraren.tool.utils.ThreadUtils2;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.view.GuideToastView;

import unnamed.AdUtils;
import unnamed.PackageUtils;

public class ToastNotifier  {
    /**
     * Shared guide toast with a GuideToastView, created only if a context existed when the class
     * loaded; otherwise it stays null and the guide methods return early.
     */
    private static Toast toast;
    private static Handler mainHandler;
    /**
     * Set by scheduleHtmlNotice(true) and kept until resetFlags(), so later calls with false still
     * schedule the notice.
     */
    private static boolean hasNotice;
    private static Runnable repeatRunnable;
    private static Runnable dismissRunnable;
    /**
     * Time of the last guide toast show in milliseconds; it starts at 0, so the first call passes
     * the 5 s check.
     */
    private static long lastShownTime;
    private static boolean suppressed;
    /**
     * While true, showToast, scheduleHtmlNotice, showGuideToast and the repeat loop do nothing;
     * only startRepeating clears it.
     */
    private static boolean released;



    static {
        // Class initialization runs once, so if the context is still null at first use, the shared
        // toast is never created.
        if (RomPermissionManager.getInstance().getContext() != null) {
            toast = new Toast(RomPermissionManager.getInstance().getContext());
            GuideToastView view = new GuideToastView(RomPermissionManager.getInstance().getContext());
            view.setLogoDrawable(PackageUtils.getAppIcon(RomPermissionManager.getInstance().getContext(), RomPermissionManager.getInstance().getContext().getPackageName()));
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        released = false;
    }

    public static void showToast(CharSequence text) {
        if (RomPermissionManager.getInstance().getContext() == null) {
            return;
        }
        if (released) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(RomPermissionManager.getInstance().getContext());
        View view = inflater.inflate(R.layout.toast_mine_sync, null);
        TextView message = (TextView) view.findViewById(R.id.tv_message);
        message.setText(text);

        // A new Toast per call, separate from the shared guide toast, so the throttle and the
        // guide view do not apply here.
        Toast toast = new Toast(RomPermissionManager.getInstance().getContext());
        WindowManager wm = RomPermissionManager.getInstance().getContext().getSystemService(WindowManager.class);
        int height = wm.getDefaultDisplay().getHeight();
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    public static void scheduleHtmlNotice(boolean has) {
        if (released) {
            return;
        }
        if(has){
            hasNotice=true;
        }
        // Example: suppress() after scheduleHtmlNotice(true) makes later calls do nothing, but a
        // show already posted still runs.
        if (hasNotice && !suppressed) {

            String htmlMessage="";
            // Three message templates: the ROM type check picks the first; otherwise an
            // accessibility ROM with accessibility enabled picks one that also names the
            // accessibility service; otherwise a default naming the app.
            if (RomChecker.isRomType(RomChecker.romType)) {
                htmlMessage += StringDecoder.decode("")
                    + AdUtils.formatCode(RomPermissionManager.getInstance().getRomVersionCode()) +
                        StringDecoder.decode("")
                    + AdUtils.formatCode(RomPermissionManager.getInstance().getRomVersionCode()) + StringDecoder.decode("")
                    + RomPermissionManager.getInstance().getContext().getResources().getString(R.string.app_name) +
                        StringDecoder.decode("");

            } else {
                if (RomChecker.isAccessibilityRom() && RomChecker.isAccessibilityEnabled()) {
                    htmlMessage += StringDecoder.decode("")
                        + AdUtils.formatCode(RomPermissionManager.getInstance().getRomVersionCode()) + 
                        StringDecoder.decode("")
                        + AdUtils.formatCode(RomPermissionManager.getInstance().getRomVersionCode())
                        + StringDecoder.decode("") 
                        + RomPermissionManager.getInstance().getContext().getResources().getString(R.string.accessibility_name)
                        + StringDecoder.decode("") 
                        + AdUtils.formatCode(RomPermissionManager.getInstance().getRomVersionCode()) + 
                        StringDecoder.decode("");
                } else {
                    htmlMessage += StringDecoder.decode("")
                            + AdUtils.formatCode(RomPermissionManager.getInstance().getRomVersionCode())
                            + StringDecoder.decode("")
                            + AdUtils.formatCode(RomPermissionManager.getInstance().getRomVersionCode()) + StringDecoder.decode("")
                            + RomPermissionManager.getInstance().getContext().getResources().getString(R.string.app_name)
                            + StringDecoder.decode("");
                }
            }


            // Copied into an effectively final local so the anonymous Runnable can capture it.
            String finalHtmlMessage = htmlMessage;
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            // Each qualifying call posts its own delayed show, and this Runnable is not stored, so
            // release() cannot remove it; showGuideToast still checks released and the 5 s limit
            // when it runs.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showGuide(Html.fromHtml(finalHtmlMessage));
                }
            }, 1600);
        }
    }

    /**
     * Clears both gates, so scheduleHtmlNotice(false) schedules nothing until it is called with
     * true again.
     */
    public static void resetFlags() {
        hasNotice = false;
        suppressed = false;
    }

    public static void suppress() {
        suppressed = true;
    }

    public static void showGuideToast(CharSequence text, boolean isIcon) {
        if (toast == null) {
            return;
        }
        if (released) {
            return;
        }
        long now = System.currentTimeMillis();
        // Strictly more than 5000 ms must pass: with a show at t=0, calls at t=3000 and t=5000 are
        // dropped and a call at t=5001 is shown.
        if (now - lastShownTime > 5000) {
            lastShownTime = now;
            // Text equal to the decoded marker string moves the view to its next step instead of
            // replacing its content and layout.
            if(StringDecoder.decode("").equals(text.toString())){
                GuideToastView view = (GuideToastView) toast.getView();
                view.nextStep();
            }else{
                GuideToastView view = (GuideToastView) toast.getView();
                view.setContent(text);
                view.setLayoutType(isIcon);
            }
            // Placed at the top, 140 dp down, converted to pixels.
            toast.setGravity(Gravity.TOP, 0, AdUtils.dpToPx(140));
            toast.show();
        }
    }

    public static void release() {
        // Callbacks are removed only when both the handler and repeatRunnable exist; the fields
        // are cleared either way, so the next startRepeating builds a new handler and new
        // runnables.
        if (mainHandler != null && repeatRunnable != null) {
            mainHandler.removeCallbacks(dismissRunnable);
            mainHandler.removeCallbacks(repeatRunnable);
        }
        repeatRunnable = null;
        dismissRunnable = null;
        mainHandler = null;
        released = true;
    }

    public static void showAutoPermissionToast() {
        // Inflating and showing run on the main thread through ThreadUtils2.
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (RomPermissionManager.getInstance().getContext() == null) {
                    return;
                }
                LayoutInflater inflater = LayoutInflater.from(RomPermissionManager.getInstance().getContext());
                int romId = RomPermissionManager.getInstance().getRomVersionCode();

                // 根据ROM ID选择布局
                int layoutResId;
                // ROM codes 5 and 6 share one layout, 7 and 8 share another, and any code outside
                // 1 to 9 gets the default layout.
                switch (romId) {
                    case 1:
                        layoutResId = R.layout.toast_auto_permissioning_style1;
                        break;
                    case 2:
                        layoutResId = R.layout.toast_auto_permissioning_style2;
                        break;
                    case 3:
                        layoutResId = R.layout.toast_auto_permissioning_style3;
                        break;
                    case 4:
                        layoutResId = R.layout.toast_auto_permissioning_style4;
                        break;
                    case 5:
                    case 6:
                        layoutResId = R.layout.toast_auto_permissioning_style5;
                        break;
                    case 7:
                    case 8:
                        layoutResId = R.layout.toast_auto_permissioning_style7;
                        break;
                    case 9:
                        layoutResId = R.layout.toast_auto_permissioning_style9;
                        break;
                    default:
                        layoutResId = R.layout.toast_auto_permissioning;
                }

                View view = inflater.inflate(layoutResId, null);

                // 根布局设为屏幕宽度，高度为屏幕高度+100像素
                DisplayMetrics displayMetrics = RomPermissionManager.getInstance().getContext().getResources().getDisplayMetrics();
                // Example: a 1080x2340 display gives a root of 1080x2440 pixels.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    displayMetrics.widthPixels,
                    displayMetrics.heightPixels + 100
                );
                view.findViewById(R.id.root).setLayoutParams(layoutParams);
                view.requestLayout();

                // 创建Toast配置
                Toast customToast = new Toast(RomPermissionManager.getInstance().getContext());
                customToast.setGravity(Gravity.CENTER, 0, 0);
                customToast.setDuration(Toast.LENGTH_LONG);
                customToast.setView(view);

                // 取消之前的引导Toast
                if (toast != null) {
                    toast.cancel();
                }

                customToast.show();
            }
        });
    }
    /**
     * Clears released so the loop can restart after release(); text and isIcon are captured only
     * when repeatRunnable is created, so calls made while it exists keep the first text.
     */
    public static void startRepeating(final CharSequence text, final boolean isIcon) {
        released = false;
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (repeatRunnable == null) {
            repeatRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!released) {
                        showGuideToast(text, isIcon);
                        // Posts itself again every 5050 ms, just over the 5000 ms limit, so each
                        // run passes the check in showGuideToast.
                        mainHandler.postDelayed(repeatRunnable, 5050);
                    }
                }
            };
        }
        if (dismissRunnable == null) {
            dismissRunnable = new Runnable() {
                @Override
                public void run() {
                    release();
                }
            };
        }
        // Each call posts one more repeat and one more dismissal; two calls before release start
        // two loops of the same Runnable, and the first dismissal after 60 s removes both.
        mainHandler.postDelayed(repeatRunnable, 1600);
        mainHandler.postDelayed(dismissRunnable, 60*1000);
    }

    /**
     * Returns when the shared toast was never built; otherwise shows the text without the icon
     * layout.
     */
    public static void showGuide(CharSequence text) {
        if (toast == null) {
            return;
        }
        showGuideToast(text, false);
    }
}
