/*
 * A title bar made by inflating a layout into this RelativeLayout and keeping references to its
 * back button, title, menu text and menu container. Callers change the bar through setTitle, the
 * back-click setter, or the getters, which hand out the views themselves for direct changes.
 */
package com.xm.ark.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xm.ark.R;

/**
 * SDK 页面的标题栏：返回键、标题、右侧菜单
 */
public class CommonActionBar extends RelativeLayout {

    private ImageView backButton;
    private TextView title;
    private TextView menu;
    private LinearLayout menuContainer;

    public CommonActionBar(Context context) {
        // Both shorter constructors chain down to the three-argument one, so inflation and the
        // view lookups happen in one place.
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the layout's children become children of this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.sceneadsdk_common_action_bar, this, true);
        backButton = findViewById(R.id.action_bar_back);
        title = findViewById(R.id.action_bar_title);
        menu = findViewById(R.id.action_bar_menu);
        menuContainer = findViewById(R.id.action_bar_menu_container);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getMenu() {
        return menu;
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public void setBackButtonOnClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
