/*
 * Drives the full-screen call screen, which can be shown over the lock screen. It picks a dial or
 * incoming-call fragment from the intent extras and the CallManager call state, and it counts call
 * seconds for EventBus subscribers, the notification and the floating window. A proximity sensor
 * toggles a wake lock so the screen turns off near the face. When the activity stops mid-call it
 * shows an overlay window and a notification; onResume and finish remove them. EventBus event 3
 * ends the call and closes the screen, and event 8 updates the notification view's number and
 * state.
 */
package com.quavafen.callmodule.ui.activity;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RomUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.call.CallServiceController;
import com.quavafen.callmodule.ui.adapter.PhoneSelectAdapter;
import com.quavafen.callmodule.ui.fragment.DialFragment;
import com.quavafen.callmodule.ui.fragment.InCallFragment;
import com.quavafen.callmodule.ui.view.InCallFloatView;
import com.quavafen.callmodule.ui.view.InCallNotifyViewAgent;
import com.quavafen.callmodule.util.CallUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.MessageEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.tool.utils.AppHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdUtils;
import unnamed.ResponseWrapper;

/**
 * 描述：页面构建
 */
public class CallActivity extends AppCompatActivity implements SensorEventListener{

    /**
     * Also used as the wake lock tag.
     */
    private final String TAG = getClass().getSimpleName();
    private PowerManager mPowerManager;
    /**
     * Held while the proximity sensor reads near and released otherwise; onDestroy also releases
     * it.
     */
    private PowerManager.WakeLock mWakeLock;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private NotificationManager mNotificationManager;
    /**
     * Non-null only while notification 1001 is posted; closeNotifyAndFloatWindow cancels it and
     * clears this field.
     */
    private Notification mNotification;
    /**
     * The overlay shown while the activity is stopped mid-call; it is null whenever no overlay is
     * attached.
     */
    private InCallFloatView mFloatView;
    /**
     * 0值
     */
    public static final int ZERO_VALUE = 0;
    /**
     * Set by finish and cleared in onResume; while it is set, onStop shows no overlay.
     */
    private boolean isFinish;
    /**
     * Set on hang-up event 3 and never cleared, so onStop shows nothing after a hang-up.
     */
    private boolean isHandUp;
    private InCallNotifyViewAgent mNotifyView;
    /**
     * 通话时分秒 --> 打出去的
     */
    private Runnable timeCount;
    /**
     * Elapsed call seconds. startTimeCount resets it, and hang-up passes it to recordCallTime.
     */
    private int time;
    /**
     * The last formatted time text; showNotify also uses it as the notification's content text.
     */
    private String timeTips;
    /**
     * Runs the one-second timer. onDestroy sets it to null, and the ofNullable checks in the timer
     * skip posting in that case.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //支持锁屏显示并点亮屏幕
        if(RomUtils.isVivo() && Build.MODEL.equals(StringDecoder.decode(""))){
            if(OverlayPermissionHelper.checkOp(this, 32, 4) != 3){
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            }
        }else{
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        // Paired with unregister in onDestroy, so onCallEvent receives events for the activity's
        // whole lifetime.
        EventBus.getDefault().register(this);
        handleIntent();
        // The sensor, the manager or the wake lock may stay null; onResume and onSensorChanged
        // check for that.
        mSensorManager = getSystemService(SensorManager.class);
        if (mSensorManager != null) {
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
        mPowerManager = getSystemService(PowerManager.class);
        if (mPowerManager != null) {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_call);
        init(savedInstanceState);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds the notification view agent, which must exist before event 8 reaches onCallEvent, and
     * refreshes the call service controller.
     */
    public void init(Bundle savedInstanceState) {
        AppHelper.setStatusBarLightMode(CallActivity.this, false);
        mNotifyView = new InCallNotifyViewAgent(new RemoteViews(getPackageName(), R.layout.notification_layout), CallActivity.this);
        CallServiceController.getInstance(this).refresh();
    }

    /**
     * 处理当前意图进行页面跳转
     */
    private void handleIntent() {
        // Branches are tested in order, and the last one tests only an extra, so it catches call
        // states the earlier ones skip. When nothing matches, the current fragment stays.
        Intent intent = getIntent();
        // The extras' hidden names are one key: the call state CallService set tells the branches apart.
        int callState = CallManager.getInstance().getCallState();
        if (intent.hasExtra(StringDecoder.decode("")) && (callState == Call.STATE_DIALING || callState == Call.STATE_CONNECTING)) {
            startTimeCount();
            // replace keeps one fragment in the container. commitAllowingStateLoss lets this also
            // run from the delayed onNewIntent path after state may have been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new DialFragment(), StringDecoder.decode("")).commitAllowingStateLoss();
            AdUtils.report(StringDecoder.decode(""),"");
            } else if (intent.hasExtra(StringDecoder.decode("")) && callState == Call.STATE_SELECT_PHONE_ACCOUNT) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new DialFragment(), StringDecoder.decode("")).commitAllowingStateLoss();
            AdUtils.report(StringDecoder.decode(""),"");
            showSelect();
            } else if (intent.hasExtra(StringDecoder.decode("")) && callState == Call.STATE_RINGING) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new InCallFragment(), StringDecoder.decode("")).commitAllowingStateLoss();
            } else if (intent.hasExtra(StringDecoder.decode(""))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new DialFragment(), StringDecoder.decode("")).commitAllowingStateLoss();
            AdUtils.report(StringDecoder.decode(""),"");
            }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AdUtils.report(StringDecoder.decode(""),"");
        // Makes handleIntent read the new intent rather than the one that created the activity.
        setIntent(intent);
        CallActivity activity = this;
        // Re-routing runs 400 ms later on the UI thread, so handleIntent reads the call state as
        // it stands then, not at delivery.
        ThreadUtils.runInUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                activity.handleIntent();
            }
        }, 400);

        if( 0x04000000 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * 监听
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the proximity reading, and 0 means near. A near reading acquires the lock
        // with a 10 * 60 * 1000 = 600000 ms cap, so it lapses after ten minutes without a far
        // reading. Any other value releases it.
        if (mWakeLock != null && event.values != null && event.values.length != 0) {
            if (event.values[0] == ZERO_VALUE) {
                if (!mWakeLock.isHeld()) {
                    mWakeLock.acquire(10 * 60 * 1000L);
                }
            } else {
                if (mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
            }
            for (int i = 0; i < 10; i++) {}
            return;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen replaces the overlay and notification, so both are removed here.
        isFinish = false;
        closeNotifyAndFloatWindow();
        if (mSensor != null) {
            // The listener stays registered until onDestroy, not onPause, so readings continue
            // while the activity is stopped.
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        for (int i = 0; i < 10; i++) {}
    }


    /**
     * 按钮点击事件
     */
    @SensorsDataInstrumented
    private void onDialogCancelClick(BottomSheetDialog bottomSheetDialog, View view) {
        // Cancels the pending call, then finish also removes any notification and overlay before
        // the chooser closes.
        CallManager.getInstance().cancelCall();
        finish();
        bottomSheetDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        if(Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
    }

    /**
     * 展示选择
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void showSelect() {
        // Without the checked permission this returns and shows no chooser.
        TelecomManager telecomManager = getSystemService(TelecomManager.class);
        if (checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Each call-capable account becomes a row; clicks go to PhoneAccountItemClickListener,
        // which receives the list and the dialog.
        List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        // Back and outside taps don't close the dialog; the cancel button does.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_phone_select, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PhoneSelectAdapter phoneSelectAdapter = new PhoneSelectAdapter(phoneAccountHandleList, CallActivity.this);
        phoneSelectAdapter.setOnItemClickListener(new PhoneAccountItemClickListener(phoneAccountHandleList, bottomSheetDialog));
        recyclerView.setAdapter(phoneSelectAdapter);
        TextView cancel = view.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(view12 -> {
            onDialogCancelClick(bottomSheetDialog, view12);
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();

        if(Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
    }

    /**
     * Resets the counter, posts event 21 with an initial text and starts the per-second loop.
     */
    private void startTimeCount() {
        time = 0;
        EventBus.getDefault().post(new MessageEvent(21, StringDecoder.decode("")));
        // The Runnable is built once and reused on later calls.
        if (timeCount == null) {
            timeCount = new Runnable() {
                @Override
                public void run() {
                    time++;
                    // Example: time 605 gives min 10 and sec 5, so min is used as is and sec gets
                    // the decoded prefix. Minutes are not capped, so 3700 seconds shows 61
                    // minutes.
                    int sec = time % 60;
                    int min = time / 60;
                    timeTips = (min > 9 ? min : StringDecoder.decode("") + min) + StringDecoder.decode("") + (sec > 9 ? sec : StringDecoder.decode("") + sec);
                    // Each tick posts event 21 with the text, reposts the notification and updates
                    // the overlay if one is shown.
                    EventBus.getDefault().post(new MessageEvent(21, timeTips));
                    updateNotify();
                    if (mFloatView != null) {
                        mFloatView.updateTime(timeTips);
                    }
                    // 每秒重新投递自身，Handler 已释放时跳过
                    ResponseWrapper.ofNullable(mHandler).ifPresent(new StatDao(this));
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            };
        }
        // The first tick runs after 1000 ms, and nothing is posted once onDestroy has set mHandler
        // to null.
        ResponseWrapper.ofNullable(mHandler).ifPresent(handler -> {
            handler.postDelayed(timeCount, 1000L);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        });
        for  (int i=0;i<10;i++);
    }

    /**
     * The manager is fetched once and kept; closeNotifyAndFloatWindow relies on it being set
     * whenever mNotification is.
     */
    private void showNotify() {
        if (mNotificationManager == null) {
            mNotificationManager = getSystemService(NotificationManager.class);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getPackageName());
        Intent intent = new Intent(this, CallActivity.class);
        // CLEAR_TOP with SINGLE_TOP sends the tap to the existing instance through onNewIntent,
        // which then re-routes.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PushAutoTrackHelper.hookIntentGetActivity(this, 0, intent, 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 0, intent, 0);
        builder.setContentTitle(StringDecoder.decode("")).setContentText(timeTips).setContentIntent(pendingIntent).setPriority(3).setChannelId(getPackageName()).setTicker(StringDecoder.decode("")).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_ALL).setSmallIcon(R.mipmap.ic_launcher);
        // From O on, the channel named by setChannelId must exist; it uses the package name as
        // both id and name.
        if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(getPackageName(), getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        mNotification = builder.build();
        // FLAG_AUTO_CANCEL removes the notification when it is tapped.
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The fixed id 1001 is shared with updateNotify and with the cancel call, so at most one
        // such notification exists.
        mNotificationManager.notify(1001, mNotification);
        PushAutoTrackHelper.onNotify(mNotificationManager, 1001, mNotification);
        if(Math.floorDiv(12, 10) < 0){ System.out.println("no, I am going to eat launch");}
    }

    @SensorsDataInstrumented
    private void onFloatWindowClick(WindowManager wm, View view) {
        // The overlay is removed and the screen reopened only while the activity is neither
        // finishing nor destroyed.
        if (mFloatView != null && !isFinishing() && !isDestroyed()) {
            wm.removeViewImmediate(mFloatView);
            mFloatView = null;
            startActivity(new Intent(CallActivity.this, CallActivity.class));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if(Math.floorDiv(12, 10) < 0){ System.out.println("no, I am going to eat launch");}
    }

    private void showFloatWindow() {
        // This guard keeps a single overlay.
        if (mFloatView != null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        mFloatView = new InCallFloatView(CallActivity.this);
        // Chooses between two decoded labels by whether the call state is 2, the same test event 8
        // uses.
        mFloatView.updateTime(StringDecoder.decode(CallManager.getInstance().getCallState() == 2 ? "" : ""));
        WindowManager wm = getSystemService(WindowManager.class);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is used from O on and TYPE_PHONE before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // These flags let touches outside the overlay and key input reach the windows below.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.END | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mFloatView.setOnClickListener(view -> {
            onFloatWindowClick(wm, view);
        });
        // addView can throw, for example without overlay permission. The field is then cleared, so
        // a later call retries and the close path doesn't remove an unattached view.
        try {
            wm.addView(mFloatView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            mFloatView = null;
        }

        if(Math.floorDiv(12, 10) < 0){ System.out.println("no, I am going to eat launch");}
    }

    private void closeNotifyAndFloatWindow() {
        if (mNotification != null) {
            mNotificationManager.cancel(1001);
            mNotification = null;
        }
        if (mFloatView != null) {
            WindowManager wm = getSystemService(WindowManager.class);
            // removeViewImmediate detaches synchronously, so the field can be cleared at once.
            wm.removeViewImmediate(mFloatView);
            mFloatView = null;
        }
        if(Math.floorDiv(12, 10) < 0){ System.out.println("no, I am going to eat launch");}
    }

    private void updateNotify() {
        // Reposts the stored notification as showNotify built it; this does nothing until
        // showNotify has run.
        if (mNotificationManager != null && mNotification != null) {
            mNotificationManager.notify(1001, mNotification);
            PushAutoTrackHelper.onNotify(mNotificationManager, 1001, mNotification);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(MessageEvent event) {
        // Event 3 ends the call, records the elapsed seconds (0 if the timer never started),
        // removes the notification and overlay, and finishes. Event 8 sets the number and a state
        // label on the notification view.
        switch (event.getWhat()) {
            case 3:
                isHandUp = true;
                CallManager.getInstance().onHangUp();
                CallUtils.onCallEnded(this);
                CallManager.getInstance().recordCallTime(time);
                closeNotifyAndFloatWindow();
                finish();
                CallServiceController.getInstance(this.getApplicationContext()).refresh();
            break;
            case 8:
                mNotifyView.setNumber(event.getData());
                mNotifyView.setState(CallManager.getInstance().getCallState() == 2 ? StringDecoder.decode("") : StringDecoder.decode(""));
                if (mFloatView != null) {
                    mFloatView.updateTime(CallManager.getInstance().getCallState() == 2 ? StringDecoder.decode("") : StringDecoder.decode(""));
                }
            // Case 8 falls through to default, which only breaks.
            default:
            break;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The overlay and notification appear only when the screen is left mid-call: not after a
        // hang-up, a finish or destruction.
        if (!isHandUp && !isFinish && !isDestroyed() && !isFinishing()) {
            this.showFloatWindow();
            this.showNotify();
        }
        if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public boolean onKeyDown(int i, @Nullable KeyEvent keyEvent) {
        // Home and back are consumed by returning true; any other key gets default handling.
        if(i != KeyEvent.KEYCODE_HOME && i != KeyEvent.KEYCODE_BACK) {
            boolean isFinish = super.onKeyDown(i, keyEvent);
            if(Math.floorDiv(12, 10) < 0){ System.out.println("no, I am going to eat launch");}
            return isFinish;
        } else {
            // 通话中拦截 Home 键和返回键
            if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return true;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path, including cancel and hang-up, comes through here, so isFinish is set
        // and the overlay is gone before onStop checks it.
        this.isFinish = true;
        this.closeNotifyAndFloatWindow();
        if(Math.floorDiv(12, 10) < 0){ System.out.println("no, I am going to eat launch");}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (this.mSensorManager != null) {
            this.mSensorManager.unregisterListener(this);
        }

        // Releases the proximity lock if the sensor left it held.
        if (this.mWakeLock != null && this.mWakeLock.isHeld()) {
            this.mWakeLock.release();
        }

        if (this.mHandler != null) {
            // Drops pending timer ticks. A tick already running then finds mHandler null and posts
            // no next tick.
            this.mHandler.removeCallbacksAndMessages((Object)null);
        }

        this.mHandler = null;
        this.mWakeLock = null;
        this.mPowerManager = null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
