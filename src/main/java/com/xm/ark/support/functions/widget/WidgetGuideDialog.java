/*
 * Shows a guide dialog that invites the user to add the desktop widget. A caller passes an
 * optional Builder to show(), which turns it into an immutable DialogBean; onViewCreated then
 * fills the inflated layout from that bean and wires the action button and close icon to the two
 * listener classes. Both buttons end in dismiss, so onDismiss is the single exit point: it stores
 * the checkbox choice through WidgetSpUtil before handing the DialogInterface to the caller's
 * callback. The checkbox field is shared state, filled when the view is created and read when the
 * dialog closes.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.support.R;

/**
 * 桌面插件使用引导弹窗
 */
public class WidgetGuideDialog extends BaseDialog {
    /**
     * Starts as an all-default bean so the dialog can render even before show() replaces it.
     */
    private DialogBean dialogBean = new DialogBean();
    /**
     * Holds the caller's CheckCallback, which can be assigned here because it is also an
     * OnDismissListener.
     */
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Kept as a field because onDismiss reads its checked state after the view has been built.
     */
    private CheckBox checkBox;

    /**
     * TextUtils.isEmpty treats null and "" alike, so both leave the layout's own text untouched;
     * only a non-empty value replaces it.
     */
    private void setTextIfNotEmpty(String text, TextView textView) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A null builder falls back to the all-default bean, giving a dialog that shows only the
     * layout's built-in image and texts.
     */
    public static void show(FragmentManager fragmentManager, WidgetGuideDialog.Builder builder, WidgetApi.CheckCallback checkCallback) {
        WidgetGuideDialog dialog = new WidgetGuideDialog();
        dialog.dialogBean = builder == null ? new DialogBean() : builder.build();
        dialog.dismissListener = checkCallback;
        // The simple class name serves as the fragment tag.
        dialog.show(fragmentManager, WidgetGuideDialog.class.getSimpleName());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called before inflating so the base dialog's rounded-corner background setting is in
        // place for this view.
        setCornerBkgEnable();
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.dialog_widget_guide, container, false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class's dismiss handling runs first, before any of this dialog's own steps.
        super.onDismiss(dialog);
        Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
        // A ticked box stores the flag through WidgetSpUtil; an unticked box writes nothing, so
        // any earlier value stays.
        if (checkBox.isChecked()) {
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            WidgetSpUtil.getInstance(getContext()).enableFlag();
        }
        // The flag is written before the callback runs, so the callback can already read the saved
        // state; the callback is optional.
        if (null != dismissListener) {
            dismissListener.onDismiss(dialog);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable view consumes its own touches, so taps on the content area are not passed to
        // the views beneath it.
        view.findViewById(R.id.content_view).setClickable(true);

        int imgRes = dialogBean.getImgRes();
        // Resource ids are positive, so the default 0 from the bean keeps the image defined in the
        // layout.
        if (imgRes > 0) {
            ImageView ivImg = (ImageView) view.findViewById(R.id.iv_img);
            ivImg.setImageResource(imgRes);
        }
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        TextView tvBtn = (TextView) view.findViewById(R.id.tv_btn);
        setTextIfNotEmpty(dialogBean.getTitle(), (TextView) view.findViewById(R.id.tv_title));
        setTextIfNotEmpty(dialogBean.getDesc(), (TextView) view.findViewById(R.id.tv_desc));
        setTextIfNotEmpty(dialogBean.getBtnText(), tvBtn);
        // CheckBox is a TextView subclass, so the same empty-check helper sets its label.
        setTextIfNotEmpty(dialogBean.getCheckBoxText(), checkBox);
        // The action button adds shortcuts and closes; the close icon below only closes.
        tvBtn.setOnClickListener(new AddShortcutDialogListener(this));
        view.findViewById(R.id.iv_close).setOnClickListener(new CloseDialogListener(this));
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Collects optional content for the dialog; fields left unset stay 0 or null and the layout
     * defaults are shown for them.
     */
    public static final class Builder {
        private int imgRes;
        private String title;
        private String desc;
        private String btnText;
        private String checkBoxText;

        /**
         * Each setter returns the builder so calls can be chained before build().
         */
        public WidgetGuideDialog.Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public WidgetGuideDialog.Builder setTitle(String title) {
            this.title = title;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public WidgetGuideDialog.Builder setDesc(String desc) {
            this.desc = desc;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public WidgetGuideDialog.Builder setBtnText(String btnText) {
            this.btnText = btnText;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public WidgetGuideDialog.Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * The values are copied into a new bean, so later changes to this builder do not affect a
         * bean already built.
         */
        public DialogBean build() {
            DialogBean dialogBean = new DialogBean(this);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return dialogBean;
        }
    }


    /**
     * Read-only content holder for the dialog; its values can only be set through the
     * constructors.
     */
    public static class DialogBean {
        private int imgRes = 0;
        private String title = null;
        private String desc = null;
        private String btnText = null;
        private String checkBoxText = null;

        /**
         * Used by show() when no builder is given, giving 0 for the image and null for all texts.
         */
        private DialogBean() {
        }

        /**
         * Takes a snapshot of the builder's current field values.
         */
        DialogBean(Builder builder) {
            imgRes = builder.imgRes;
            title = builder.title;
            desc = builder.desc;
            btnText = builder.btnText;
            checkBoxText = builder.checkBoxText;
        }

        public int getImgRes() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return imgRes;
        }

        public String getTitle() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return title;
        }

        public String getDesc() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return desc;
        }

        public String getBtnText() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return btnText;
        }

        public String getCheckBoxText() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return checkBoxText;
        }
    }

}
