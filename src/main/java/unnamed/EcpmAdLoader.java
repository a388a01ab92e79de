/*
 * Serves as a shared base for ad loaders that turns a raw ECPM string into a value divided by one
 * hundred, keeps that value in one field, and maps it to a status label. parseEcpm writes the
 * field and getEcpmLabel reads it, so the label reflects the latest parse or the unparsed state.
 * buildEcpmReport works from another loader's ECPM and source type rather than this field.
 * notifyShowFailed forwards show failures to whichever listener interface is present.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.HashMap;

/**
 * ECPM（千次展示收益）抽象基类。
 * <p>
 * 封装了ECPM值的解析、状态标签转换以及上报数据构建等通用逻辑。
 * 该类为抽象类，无法直接实例化，需要由子类实现加载逻辑。
 * </p>
 *
 */
abstract class EcpmAdLoader extends AdLoader {

    /** ECPM（千次展示收益）值 */
    private double ecpm = Double.MIN_VALUE;

    /**
     * 构造函数
     *
     * @param context    应用上下文
     * @param adSource   广告源
     * @param configItem 广告位配置项
     * @param adListener 广告监听器
     * @param params     广告请求参数
     * @param positionId 广告位ID
     */
    public EcpmAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, configItem, adListener, params, positionId);
    }

    /**
     * 上报广告展示失败
     *
     * @param errorCode 错误码
     * @param message   错误信息
     */
    protected void notifyShowFailed(int errorCode, String message) {

        // With no listener nothing is reported; a listener that also implements IAdListener2
        // receives the code and message wrapped in ErrorInfo, while a plain listener only learns
        // that showing failed.
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * 解析并转换ECPM值
     * <p>
     * 将原始ECPM字符串解析为double值，并除以100进行单位转换
     * 特殊值：
     * - -1：无ECPM数据
     * - -2：解析失败
     * </p>
     *
     * @param sourceEcpm 原始ECPM字符串
     * @return 转换后的ECPM值
     */
    final double parseEcpm(@Nullable String sourceEcpm) {
        // Null and empty input both store -1, so the label cannot tell them apart.
        if (sourceEcpm == null || sourceEcpm.isEmpty()) {
            ecpm = -1;
            return ecpm;
        }
        // For example "150" is stored as 1.5, while any parse exception, such as for "abc", stores
        // -2. The field keeps the last result and replaces the starting Double.MIN_VALUE.
        try {
            ecpm = Double.parseDouble(sourceEcpm);
            ecpm = ecpm / 100f;
        } catch (Exception e) {
            ecpm = -2;
        }
        return ecpm;
    }

    /**
     * 获取ECPM的显示标签
     * <p>
     * 根据当前ECPM状态返回对应的标签，分别对应：
     * - -1：无ECPM数据
     * - Double.MIN_VALUE：尚未解析（再按是否为激励视频类型区分）
     * - 其他值
     * </p>
     *
     * @return ECPM状态标签
     */
    final String getEcpmLabel() {

        // Double.MIN_VALUE is the smallest positive double, not a negative one, and only matches
        // while parseEcpm has never run; -2 from a failed parse and every real value fall through
        // to the last branch.
        if (ecpm == -1) {
            return StringDecoder.decode("");
        } else if (ecpm == Double.MIN_VALUE) {
            return isRewardType() ? StringDecoder.decode("") : StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    /**
     * 判断是否为激励视频类型
     *
     * @return 是否为激励视频广告位
     */
    final boolean isRewardType() {
        return property == 5;
    }

    /**
     * 构建ECPM上报数据
     * <p>
     * 生成用于数据上报的键值对，包含ECPM值和广告源类型
     * </p>
     *
     * @param sourceLoader 广告加载器
     * @return 包含上报数据的Map
     */
    protected HashMap<String, Object> buildEcpmReport(AdLoader sourceLoader) {
        HashMap<String, Object> map = new HashMap<>();
        // A null loader yields an empty map rather than an exception.
        if (sourceLoader != null) {
            // 转换回分单位
            int ecpm = (int) (sourceLoader.getEcpm() * 100);
            map.put(StringDecoder.decode(""), ecpm);

            String sourceType = sourceLoader.getSource().getSourceType();
            // Source types are checked in order with the first match winning, giving codes 1 to 5
            // or 9; any type matching none of them gets 10.
            if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 1);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 2);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 3);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 4);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 5);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 9);
            } else {
                map.put(StringDecoder.decode(""), 10);
            }
        }
        return map;
    }
}
