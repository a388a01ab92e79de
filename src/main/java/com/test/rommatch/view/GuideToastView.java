/*
 * A permission-guide overlay built from one inflated layout holding three alternative panels:
 * normal, vivo and a step-by-step panel. Callers pick a panel through the builder-style setters,
 * each of which returns this so calls can be chained. setLayoutType picks the normal or vivo panel
 * and resets the step counter. Repeated nextStep calls fill the step panel once and then alternate
 * its two groups. setContent and setLogoDrawable write the permission name and logo into the
 * matching views of both the normal and vivo panels.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.RomPermissionManager;

import unnamed.AdUtils;
import unnamed.PackageUtils;

public class GuideToastView extends FrameLayout {

    /**
     * Field for the panel whose visibility setLayoutType switches on when vivo is false.
     */
    private View normalLayout;
    private View vivoLayout;
    private View hwLayout;
    private TextView contentText;
    private ImageView logoView;
    private ImageView logoTipsView;
    private TextView appNameTips;
    private TextView appName;
    private TextView permissionNameTips;
    private TextView permissionName;
    /**
     * Step state read by nextStep: 0 means the step panel has not been filled, 2 means group2
     * shows next, and 1 means group1 shows next.
     */
    private int stepIndex = 0;

    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets the same drawable on both logo views, so whichever panel is visible shows it.
     */
    public GuideToastView setLogoDrawable(Drawable drawable) {
        logoView.setImageDrawable(drawable);
        logoTipsView.setImageDrawable(drawable);
        return this;
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with attachToRoot true, so the findViewById lookups below search this view's
        // own children; they must stay after this call.
        LayoutInflater.from(context).inflate(R.layout.permissionsdk_guide_toast_view, this, true);
        normalLayout = findViewById(R.id.normalLayout);
        vivoLayout = findViewById(R.id.vivoLayout);
        hwLayout = findViewById(R.id.hwLayout);
        contentText = (TextView) findViewById(R.id.content);
        logoView = (ImageView) findViewById(R.id.logo);
        logoTipsView = (ImageView) findViewById(R.id.logo_tips);
        appNameTips = (TextView) findViewById(R.id.appNameTips);
        appName = (TextView) findViewById(R.id.appName);
        permissionNameTips = (TextView) findViewById(R.id.permissionNameTips);
        permissionName = (TextView) findViewById(R.id.permissionName);

        // Takes the label of the hosting app's own package and shows it twice: wrapped in decoded
        // text in the tips line, and on its own in appName.
        String name_cn = PackageUtils.getAppName(context, context.getPackageName());
        appNameTips.setText(StringDecoder.decode("") + name_cn + StringDecoder.decode(""));
        appName.setText(name_cn);

    }

    /**
     * Shows the step-by-step guide layout and toggles between its two groups.
     */
    public GuideToastView nextStep() {
        // Every call hides the other two panels, so the step panel is the only one shown, whatever
        // setLayoutType chose earlier.
        normalLayout.setVisibility(GONE);
        vivoLayout.setVisibility(GONE);
        hwLayout.setVisibility(VISIBLE);

        // The branch for state 0 runs once after construction or setLayoutType. It fills the step
        // panel with the app name, icon, highlighted tips and switch styles, then shows group1.
        if (stepIndex == 0) {

            //设置app_name  和 app_icon
            String name_cn = PackageUtils.getAppName(getContext(), getContext().getPackageName());
            Drawable icon = PackageUtils.getAppIcon(getContext(), getContext().getPackageName());

            //设置提示语句 app_name 高亮
            TextView tipsTv1 = findViewById(R.id.tips_tv1);
            String s = StringDecoder.decode("") + name_cn + StringDecoder.decode("");
            // i is the first position of the decoded marker and j is the last; the highlight
            // covers the characters after i and before j.
            int i = s.indexOf(StringDecoder.decode(""));
            int j = s.lastIndexOf(StringDecoder.decode(""));
            if (i >= 0 && j >= 0) {
                SpannableString spannableString = new SpannableString(s);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AdUtils.toColor(RomPermissionManager
                        .getInstance().getThemeColor()));
                // Starting at i + 1 leaves the opening marker itself uncoloured. For example, with
                // i = 3 and j = 10, indices 4 to 9 are coloured with the theme colour.
                spannableString.setSpan(foregroundColorSpan, i + 1, j, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tipsTv1.setText(spannableString);
            } else {
                // If either marker is missing, the sentence is shown without a highlight.
                tipsTv1.setText(s);
            }


            //设置tips2  高亮
            s = StringDecoder.decode("");
            TextView tipsTv2 = findViewById(R.id.tips_tv2);
            SpannableString spannableString = new SpannableString(s);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AdUtils.toColor(RomPermissionManager
                    .getInstance().getThemeColor()));
            // Only the ninth character (index 8) is coloured; text shorter than nine characters is
            // shown without a highlight.
            if (spannableString.length() >= 9) spannableString.setSpan(foregroundColorSpan, 8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            tipsTv2.setText(spannableString);

            //设置 app name 和 icon图标
            TextView app_name = findViewById(R.id.tv_app_name);
            ImageView iv_app_icon = findViewById(R.id.iv_app_icon);

            app_name.setText(name_cn);
            iv_app_icon.setImageDrawable(icon);


            //设置所有开关的样式
            int switch_btn_1_id = R.id.switch_btn_1;
            int switch_btn_2_id = R.id.switch_btn_2;
            int switch_btn_3_id = R.id.switch_btn_3;
            int switch_btn_4_id = R.id.switch_btn_4;


            // Sets a fixed illustration: the first switch off and the other three on.
            Switch switch1 = findViewById(switch_btn_1_id);
            switch1.setChecked(false);
            Switch switch2 = findViewById(switch_btn_2_id);
            switch2.setChecked(true);
            Switch switch3 = findViewById(switch_btn_3_id);
            switch3.setChecked(true);
            Switch switch4 = findViewById(switch_btn_4_id);
            switch4.setChecked(true);


            Switch btn1 = findViewById(switch_btn_1_id);
            // Each of the four switches gets the same track-off, track-on, thumb-off and thumb-on
            // colours from resources.
            btn1.setColors(ContextCompat.getColor(getContext(), R.color.rom_switch_track_off), ContextCompat.getColor(getContext(), R.color.rom_switch_track_on), ContextCompat.getColor(getContext(), R.color.rom_switch_thumb_off), ContextCompat.getColor(getContext(), R.color.rom_switch_thumb_on));
            Switch btn2 = findViewById(switch_btn_2_id);
            btn2.setColors(ContextCompat.getColor(getContext(), R.color.rom_switch_track_off), ContextCompat.getColor(getContext(), R.color.rom_switch_track_on), ContextCompat.getColor(getContext(), R.color.rom_switch_thumb_off), ContextCompat.getColor(getContext(), R.color.rom_switch_thumb_on));
            Switch btn3 = findViewById(switch_btn_3_id);
            btn3.setColors(ContextCompat.getColor(getContext(), R.color.rom_switch_track_off), ContextCompat.getColor(getContext(), R.color.rom_switch_track_on), ContextCompat.getColor(getContext(), R.color.rom_switch_thumb_off), ContextCompat.getColor(getContext(), R.color.rom_switch_thumb_on));
            Switch btn4 = findViewById(switch_btn_4_id);
            btn4.setColors(ContextCompat.getColor(getContext(), R.color.rom_switch_track_off), ContextCompat.getColor(getContext(), R.color.rom_switch_track_on), ContextCompat.getColor(getContext(), R.color.rom_switch_thumb_off), ContextCompat.getColor(getContext(), R.color.rom_switch_thumb_on));


            hwLayout.findViewById(R.id.group1).setVisibility(VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(GONE);

            // Jumps to state 2, so the next call shows group2.
            stepIndex = 2;

        } else if (stepIndex == 1) {


            // From state 1, group1 shows again and the state returns to 2, so later calls keep
            // alternating the two groups.
            hwLayout.findViewById(R.id.group1).setVisibility(VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(GONE);
            stepIndex = 2;
        } else if (stepIndex == 2) {


            hwLayout.findViewById(R.id.group1).setVisibility(GONE);
            hwLayout.findViewById(R.id.group2).setVisibility(VISIBLE);
            stepIndex = 1;

        }
        return this;
    }

    public GuideToastView setLayoutType(boolean vivo) {
        // Resetting to 0 means the next nextStep call fills the step panel again.
        stepIndex = 0;
        // Hides the step panel and shows only the vivo panel when vivo is true, or only the normal
        // panel when it is false.
        hwLayout.setVisibility(GONE);
        if (vivo) {
            normalLayout.setVisibility(GONE);
            vivoLayout.setVisibility(VISIBLE);
        } else {
            normalLayout.setVisibility(VISIBLE);
            vivoLayout.setVisibility(GONE);
        }

        return this;
    }

    public GuideToastView setContent(CharSequence content) {
        // The same permission name goes into contentText, into permissionNameTips wrapped in
        // decoded text, and into permissionName on its own.
        contentText.setText(content);
        permissionNameTips.setText(StringDecoder.decode("") + content + StringDecoder.decode(""));
        permissionName.setText(content);
        return this;
    }
}
