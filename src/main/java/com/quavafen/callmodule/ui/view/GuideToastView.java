/*
 * Builds a guide card that shows the app's own name, a permission name and a logo, with two
 * alternative layouts. switchToVivo makes one layout visible and hides the other. The constructor
 * inflates guide_toast_view into this frame and fills both app-name labels. The setters then write
 * each value into a pair of views, so the paired views in both layouts carry the same content.
 * Every setter returns this, so calls can be chained.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.utils.AppHelper;

public class GuideToastView extends FrameLayout {

    /**
     * After a switchToVivo call, exactly one of these two is VISIBLE; before any call, their
     * visibility comes from the XML.
     */
    private View mNormalLayout;
    private View mVivoLayout;

    private TextView mContentTv;
    private ImageView mLogoIv;
    private ImageView mLogoTipsIv;
    private TextView mAppNameTipsTv;
    private TextView mAppNameTv;
    private TextView mPermissionNameTipsTv;
    private TextView mPermissionNameTv;

    public GuideToastView(@NonNull Context context) {
        // Both shorter constructors delegate down to the three-argument one, so all setup happens
        // in one place.
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the inflated children are added directly to this frame, which
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.guide_toast_view, this, true);
        mNormalLayout = findViewById(R.id.normalLayout);
        mVivoLayout = findViewById(R.id.vivoLayout);
        mContentTv = findViewById(R.id.content);
        mLogoIv = findViewById(R.id.logo);
        mLogoTipsIv = findViewById(R.id.logo_tips);
        mAppNameTipsTv = findViewById(R.id.appNameTips);
        mAppNameTv = findViewById(R.id.appName);
        mPermissionNameTipsTv = findViewById(R.id.permissionNameTips);
        mPermissionNameTv = findViewById(R.id.permissionName);

        // The name is looked up for this app's own package. It appears twice: wrapped in a decoded
        // prefix and suffix on the tips label, and bare on the name label.
        String appName = AppHelper.getAppName(context, context.getPackageName());
        mAppNameTipsTv.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        mAppNameTv.setText(appName);
    }

    public GuideToastView setContent(CharSequence text) {
        mContentTv.setText(text);
        // One value feeds three views: the main content, the tips line with the decoded prefix and
        // suffix around it, and the bare permission label.
        mPermissionNameTipsTv.setText(StringDecoder.decode("") + text + StringDecoder.decode(""));
        mPermissionNameTv.setText(text);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this;
    }

    /**
     * Sets the same resource on both logo views so that either layout shows it.
     */
    public GuideToastView setLogo(int resId) {
        mLogoIv.setImageResource(resId);
        mLogoTipsIv.setImageResource(resId);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return this;
    }

    public GuideToastView setLogo(Drawable drawable) {
        mLogoIv.setImageDrawable(drawable);
        mLogoTipsIv.setImageDrawable(drawable);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return this;
    }

    /**
     * isVivo true gives normal GONE and vivo VISIBLE; false gives the reverse. GONE also frees the
     * hidden layout's space.
     */
    public GuideToastView switchToVivo(boolean isVivo) {
        if (isVivo) {
            mNormalLayout.setVisibility(GONE);
            mVivoLayout.setVisibility(VISIBLE);
        } else {
            mNormalLayout.setVisibility(VISIBLE);
            mVivoLayout.setVisibility(GONE);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return this;
    }

    /**
     * 设置html格式的文本内容
     */
    public GuideToastView setHtmlContent(String htmlString) {
        // Replaces only the main content text; the permission labels keep what setContent last
        // wrote. Legacy mode separates block elements with blank lines.
        mContentTv.setText(HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }
}
