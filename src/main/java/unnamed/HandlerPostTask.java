package unnamed;

import com.quavafen.callshow.StringDecoder;

/** Posted on the main thread at start-up: reports how long the start took until the main thread was free. */
class HandlerPostTask implements Runnable {

    @Override
    public void run() {
        EventReporter.reportWithElapsedTime(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
