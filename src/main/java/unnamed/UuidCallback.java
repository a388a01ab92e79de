package unnamed;

import com.sdk.engine.UUIDType;

/**
 * 作用：定义 “设备Id” 获取接口
 */
public interface UuidCallback {

    void onUuid(@UUIDType int type, String uuid);
}
