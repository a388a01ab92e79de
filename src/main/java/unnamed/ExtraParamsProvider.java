/*
 * Process-wide holder of a load counter and a JSON object of extra parameters for ad config
 * requests. The counter is an AtomicLong, so concurrent addOperationCount calls lose no increment,
 * and it starts at 0 in each process. The parameters are swapped as a whole through a volatile
 * field.
 */
package unnamed;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 广告配置请求带上的附加参数：本次运行里的广告操作（加载）次数与调用方给的附加数据
 */
public class ExtraParamsProvider {

    private static final ExtraParamsProvider INSTANCE = new ExtraParamsProvider();

    private final AtomicLong operationCount = new AtomicLong();

    private volatile JSONObject extraParams = new JSONObject();

    private ExtraParamsProvider() {
    }

    public static ExtraParamsProvider getInstance() {
        return INSTANCE;
    }

    public long getOperationCount() {
        return operationCount.get();
    }

    public void addOperationCount() {
        operationCount.incrementAndGet();
    }

    public JSONObject getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(JSONObject extraParams) {
        // Null becomes an empty object, so getExtraParams never returns null.
        this.extraParams = extraParams != null ? extraParams : new JSONObject();
    }
}
