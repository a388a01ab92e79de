/*
 * A button-like row of an icon and a text label, inflated from view_image_text and restyled by one
 * setter per screen state. Each setter sets the container background, the icon and the text. The
 * success and theme setters also consult DeviceFlags and AdUtils.isTrialUser to pick a styled
 * variant. A setter changes only what it touches, so a reused view keeps, for example, an icon
 * hidden or a text color set by an earlier call.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import callshow.common.util.DeviceFlags;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

import unnamed.AdUtils;

public class ImageTextView extends LinearLayout {

    /**
     * Public, so callers can change the label directly in addition to using the setters below.
     */
    public TextView textView;
    private ImageView imageView;
    private LinearLayout llContainer;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two-argument inflate with a non-null root attaches the layout's views to this
        // LinearLayout.
        LayoutInflater mInflater = context.getSystemService(LayoutInflater.class);
        mInflater.inflate(R.layout.view_image_text, this);

        llContainer = findViewById(R.id.ll_btn_container);
        imageView = (ImageView) findViewById(R.id.iv_left_icon);
        textView = (TextView) findViewById(R.id.tv_content);
    }

    /**
     * 设置微信按钮样式
     *
     * @param isAdd 是否已添加
     */
    public void setWechatResource(boolean isAdd) {
        // isAdd only chooses between the settled background and the gradient background plus their
        // texts; the WeChat icon is set in both cases.
        if (isAdd) {
            //已添加
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(StringDecoder.decode(""));
        } else {
            //未添加
            llContainer.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal);
            textView.setText(StringDecoder.decode(""));
        }
        imageView.setImageResource(R.drawable.icon_wechat_black_24);
        for (int i = 0; i < 10; ++i) {

        }
    }

    /**
     * 设置去看视频按钮样式
     */
    public void setGotoVideo() {
        // Changes only the icon and text; the background and icon visibility stay as an earlier
        // call left them.
        imageView.setImageResource(R.drawable.icon_sys_ad_black_24);
        textView.setText(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 壁纸设置成功后页面上显示的文案
     */
    public void setWallpaperOk() {
        // Hides the icon and does not restore it; later setters that only set an image resource
        // leave it hidden.
        imageView.setVisibility(View.GONE);
        textView.setText(StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setSettingSuccessResource() {
        // The styled variant applies only when Ruyi is enabled and the user is not on trial. Only
        // that branch sets a text color; the other branch keeps the current one.
        if (DeviceFlags.isRuyiEnabled() && !AdUtils.isTrialUser()) {
            llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.image_text_success_text));
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置主题按钮上的文字
     *
     * @param isSuccess 是否已设置成功
     */
    public void setThemeResource(boolean isSuccess) {
        // Both flags share the trial check, so a trial user gets false for both, whatever the
        // device flags say.
        boolean enabled = DeviceFlags.isThemeEnabled() && !AdUtils.isTrialUser();
        boolean isThemeOuter = enabled;
        enabled = DeviceFlags.isRuyiEnabled() && !AdUtils.isTrialUser();
        boolean isRuyiOuter = enabled;
        // On success, only the background and text change; the color, margins and padding stay as
        // they were.
        if (isSuccess) {
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(StringDecoder.decode(""));
        } else {
            if (isThemeOuter) {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.image_text_theme_text));
                if (isRuyiOuter) {
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
                } else {
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_btn_gradient_trial_horizontal);
                    int contentPadding = getResources().getDimensionPixelOffset(R.dimen.base_dp_16);
                    // Margins change only when the parent supplies MarginLayoutParams: base_dp_16
                    // at left and right, 0 at top and base_dp_41 at bottom.
                    if (this.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) this.getLayoutParams()).setMargins(contentPadding, 0, contentPadding, getResources().getDimensionPixelOffset(R.dimen.base_dp_41));
                    }

                    contentPadding = getResources().getDimensionPixelOffset(R.dimen.base_dp_13);
                    textView.setPadding(0, contentPadding, 0, contentPadding);
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel offset is used as the
                    // text size without further scaling.
                    textView.setTextSize(0, (float) getResources().getDimensionPixelOffset(R.dimen.base_dp_16));
                }
            } else {
                llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
            }

            textView.setText(StringDecoder.decode(""));
        }

        // The icon does not depend on isSuccess. Theme and Ruyi together give the white phone
        // icon, theme alone hides the icon, and no theme gives the black phone icon; a trial user
        // therefore always gets the black icon.
        if (isThemeOuter) {
            if (isRuyiOuter) {
                imageView.setImageResource(R.drawable.icon_phone_black_24_white);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setImageResource(R.drawable.icon_phone_black_24);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * 设置壁纸页文字
     */
    public void setWallpaperTextView() {
        // Hides the icon and sets the wallpaper text; the background stays unchanged.
        imageView.setVisibility(View.GONE);
        textView.setText(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
