package com.quavafen.callmodule.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.AdView;

public class IdleView extends FrameLayout implements View.OnClickListener {

    /**
     * root_view
     */
    private View rootView;
    /**
     * idle_view
     */
    private View idleView;
    /**
     * btn_close
     */
    private ImageView closeButton;
    /**
     * tv_phone_number
     */
    private TextView phoneNumberView;
    /**
     * tv_call_time
     */
    private TextView callTimeView;
    /**
     * btn_call 拨打
     */
    private ImageView callButton;
    /**
     * btn_sms 短信
     */
    private ImageView smsButton;


    /**
     * fry_ad_AdView
     */
    private AdView adView;

    private UserActionListener userActionListener;

    public IdleView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        addView(LayoutInflater.from(getContext()).inflate(R.layout.view_idle, null));

        rootView = findViewById(R.id.root_view);
        idleView = findViewById(R.id.idle_view);
        closeButton = findViewById(R.id.btn_close);
        phoneNumberView = findViewById(R.id.tv_phone_number);
        callTimeView = findViewById(R.id.tv_call_time);
        callButton = findViewById(R.id.btn_call);
        smsButton = findViewById(R.id.btn_sms);

        rootView.setOnClickListener(this);
        idleView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);

        adView = findViewById(R.id.fry_ad_AdView);
        adView.setOnClick(() -> {
            if (userActionListener != null) {
                userActionListener.onAdClick();
            }
        });

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.root_view || id == R.id.btn_close) {
            if (userActionListener != null) {
                userActionListener.actionClose();
            }
        } else if (id == R.id.btn_call) {
            if (userActionListener != null) {
                userActionListener.actionCall();
            }
        } else if (id == R.id.btn_sms) {
            if (userActionListener != null) {
                userActionListener.actionSms();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (54 * 9 - 54 * 9 + 64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setOnUserActionListener(UserActionListener listener) {
        this.userActionListener = listener;
        if (54 * 9 - 54 * 9 + 64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public interface UserActionListener {
        /**
         * 点击关闭
         */
        void actionClose();

        /**
         * （快捷操作）点击拨打
         */
        void actionCall();

        /**
         * （快捷操作）点击短信
         */
        void actionSms();

        /**
         * 点击广告
         */
        void onAdClick();
    }
}
