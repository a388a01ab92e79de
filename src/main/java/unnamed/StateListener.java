/*
 * Callback for a state change: true means started, false otherwise.
 */
package unnamed;

public interface StateListener {

    void onStateChanged(boolean isStart);
}
