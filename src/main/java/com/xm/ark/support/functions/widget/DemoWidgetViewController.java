/*
 * A lazy singleton that both renders the widget and accepts new data for it; two static accessors
 * return it typed as IWidgetViewGenerator or IWidgetUpdater. Data arrives as a WidgetData built
 * with the nested Builder. The first bindViews without data fills in defaults. bindViews copies
 * titles, icons, temperatures, weather and air text into layout_cus_widget_2 and makes fl_root
 * launch the default PendingIntent. updateWidget swaps in new data and asks NewAppWidget to
 * redraw.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.support.R;

import unnamed.AdErrorFormatter;

@Deprecated
public class DemoWidgetViewController extends BaseWidgetView {

    /**
     * Both accessors return this one object, so data passed to the updater is exactly what the
     * generator renders next.
     */
    private static DemoWidgetViewController instance;

    /**
     * Always an application context, because getInstance unwraps the caller's context; the
     * singleton therefore never keeps an Activity alive.
     */
    private Context appContext;

    /**
     * Null until updateWidget or the first bindViews sets it; bindViews replaces null with
     * defaults.
     */
    private WidgetData widgetData;

    private DemoWidgetViewController(Context context) {
        this.appContext = context;
    }

    /**
     * getGenerator and getWidgetUpdater differ only in return type; both return the shared
     * instance.
     */
    public static IWidgetViewGenerator getGenerator(Context context) {
        BaseWidgetView widgetView = getInstance(context);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return widgetView;
    }

    public static IWidgetUpdater getWidgetUpdater(Context context) {
        BaseWidgetView widgetView = getInstance(context);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return widgetView;

    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored once
     * instance exists.
     */
    private static BaseWidgetView getInstance(Context context) {
        if (instance == null) {
            instance = new DemoWidgetViewController(context.getApplicationContext());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    @Override
    protected int getLayoutRes() {
        // This layout must contain every view id bindViews targets, from tv_title_1 through
        // fl_root.
        int layout_cus_widget_0_2 = R.layout.layout_cus_widget_2;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return layout_cus_widget_0_2;
    }

    @Override
    protected void bindViews(RemoteViews widgetRemoteViews) {
        // Defaults are built only while no data is stored. updateWidget(null) stores null, so the
        // next bind restores these defaults.
        if (widgetData == null) {
            Builder builder = new Builder();
            widgetData = builder
                    .icon1Res(com.xm.ark.support.R.mipmap.energy_bottle)
                    .icon2Res(R.mipmap.icon_jindou)
                    .part1Title(StringDecoder.decode(""))
                    .part2Title(StringDecoder.decode(""))
                    .temp1(StringDecoder.decode(""))
                    .temp2(StringDecoder.decode(""))
                    .weather1(StringDecoder.decode(""))
                    .weather2(StringDecoder.decode(""))
                    .air(StringDecoder.decode(""))
                    .build();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        // WidgetData's private fields are readable here because it is nested in this class. A text
        // the Builder never set is null and shows as empty.
        widgetRemoteViews.setTextViewText(R.id.tv_title_1, widgetData.part1TitleText);
        widgetRemoteViews.setTextViewText(R.id.tv_title_2, widgetData.part2TitleText);
        widgetRemoteViews.setImageViewResource(R.id.iv_part_1, widgetData.icon1ResId);
        widgetRemoteViews.setImageViewResource(R.id.iv_part_2, widgetData.icon2ResId);
        widgetRemoteViews.setTextViewText(R.id.tv_temp_1, widgetData.temp1Text);
        widgetRemoteViews.setTextViewText(R.id.tv_weather_1, widgetData.weather1Text);
        widgetRemoteViews.setTextViewText(R.id.tv_temp_2, widgetData.temp2Text);
        widgetRemoteViews.setTextViewText(R.id.tv_weather_2, widgetData.weather2Text);
        widgetRemoteViews.setTextViewText(R.id.tv_air, widgetData.airText);
        // The click target is rebuilt on every bind from appContext, so it does not depend on the
        // context the host passed in.
        PendingIntent pendingIntent = generateDefaultClickPendingIntent(appContext);
        widgetRemoteViews.setOnClickPendingIntent(R.id.fl_root, pendingIntent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onDisable(Context context, int appWidgetId) {
        if (AdErrorFormatter.getErrorCode("", "") < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onEnable(Context context, int appWidgetId) {
        if (67108864L > AdErrorFormatter.getErrorCode("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void updateWidget(Object data) {
        // A non-WidgetData argument throws ClassCastException here before any redraw; null is
        // accepted.
        widgetData = (WidgetData) data;
        notifyWidgetDataChange(appContext);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Fields are set only in the constructor and nothing here changes them afterwards, so a built
     * WidgetData stays as built.
     */
    public static class WidgetData {

        private String part1TitleText;
        private String part2TitleText;
        private String temp1Text;
        private String temp2Text;
        private String weather1Text;
        private String weather2Text;
        private String airText;
        private int icon1ResId;
        private int icon2ResId;

        /**
         * Every Builder field is copied, so reusing or changing the Builder later never alters a
         * WidgetData already built.
         */
        WidgetData(Builder builder) {
            part1TitleText = builder.part1TitleText;
            part2TitleText = builder.part2TitleText;
            temp1Text = builder.temp1Text;
            temp2Text = builder.temp2Text;
            weather1Text = builder.weather1Text;
            weather2Text = builder.weather2Text;
            airText = builder.airText;
            icon1ResId = builder.icon1ResId;
            icon2ResId = builder.icon2ResId;
        }

    }

    /**
     * Each setter stores one field and returns this for chaining. Unset strings stay null and
     * unset icon ids stay 0.
     */
    public static final class Builder {

        private String part1TitleText;
        private String part2TitleText;
        private String temp1Text;
        private String temp2Text;
        private String weather1Text;
        private String weather2Text;
        private String airText;
        private int icon1ResId;
        private int icon2ResId;

        public Builder() {
        }

        public Builder icon1Res(int val) {
            icon1ResId = val;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder icon2Res(int val) {
            icon2ResId = val;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder part1Title(String val) {
            part1TitleText = val;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder part2Title(String val) {
            part2TitleText = val;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder temp1(String val) {
            temp1Text = val;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder temp2(String val) {
            temp2Text = val;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder weather1(String val) {
            weather1Text = val;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder weather2(String val) {
            weather2Text = val;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder air(String val) {
            airText = val;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public WidgetData build() {
            // Every build call makes a new, independent WidgetData from the Builder's current
            // values.
            WidgetData widgetData = new WidgetData(this);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return widgetData;
        }
    }
}
