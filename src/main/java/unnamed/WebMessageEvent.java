/*
 * Immutable event pairing a code, what, with a WebMessageData payload. Both are fixed in the
 * constructor and only read afterwards.
 */
package unnamed;

/**
 * EventBus 事件：把消息转给所有打开着的网页
 */
public class WebMessageEvent {

    private final int what;

    private final WebMessageData data;

    public WebMessageEvent(int what, WebMessageData data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public WebMessageData getData() {
        return data;
    }
}
