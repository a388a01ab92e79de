/*
 * Holds one progress code of an event report, set once in the constructor and never changed.
 */
package unnamed;

/**
 * 事件上报的进度：1 开始，2 成功，3 失败
 */
public class EventMessage {

    private final int what;

    public EventMessage(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
