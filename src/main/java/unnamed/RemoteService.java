/*
 * Sketches a Binder-based service contract: Stub is the server-side base, and Proxy2 wraps a
 * remote IBinder so that asBinder returns it.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

// 定义服务接口协议，通信双方必须实现
public interface RemoteService extends IInterface {
    // 定义Binder 子类
    // Binder类实现了IBinder接口
    public abstract class Stub extends Binder implements RemoteService {
        public static final int transactionCode = 0;

        static class Proxy2 implements RemoteService{
            public IBinder remote;
            public Proxy2(IBinder remote) {
                this.remote = remote;
            }
            @Override
            public IBinder asBinder() {
                // The proxy holds no local object, so it exposes the wrapped remote binder.
                return remote;
            }
        }


    }
}
