/*
 * Immutable event carrying a code, what, and a string argument. Both are fixed at construction and
 * only read afterwards.
 */
package unnamed;

/**
 * EventBus 事件：网页之间的通知（事件码与参数）
 */
public class WebNotifyEvent {

    private final int what;

    private final String data;

    public WebNotifyEvent(int what, String data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public String getData() {
        return data;
    }
}
