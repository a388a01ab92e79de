/*
 * Stateless runnable shared through INSTANCE that reports one fixed event pair. The pair is made
 * of decoded strings, with "false" appended to the first.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;

public final class SingletonLogTask implements Runnable {
    public static final SingletonLogTask INSTANCE = new SingletonLogTask();

    @Override
    public final void run() {
        int configValue = ConfigHolder.configValue;
        EventReporter.reportEventPair(StringDecoder.decode("") + "false", StringDecoder.decode(""));
    }

    private SingletonLogTask() {
    }
}
