/*
 * Logger handed to the Xiaomi push client. All three callbacks ignore their arguments, so log
 * text, exceptions and tags from that library are dropped. The constructor takes a
 * MiPushInitializer but does not keep it, so an adapter holds no state.
 */
package unnamed;

import android.os.Build;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

class XmLoggerAdapter implements LoggerInterface {

    XmLoggerAdapter(MiPushInitializer initializer) {
    }

    @Override // com.xiaomi.channel.commonutils.logger.LoggerInterface
    public void log(String tag) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override // com.xiaomi.channel.commonutils.logger.LoggerInterface
    public void log(String str, Throwable th) {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override // com.xiaomi.channel.commonutils.logger.LoggerInterface
    public void setTag(String tag) {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
