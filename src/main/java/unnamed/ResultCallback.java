/*
 * Single callback reporting whether an operation succeeded, plus a message.
 */
package unnamed;

public interface ResultCallback {

    void onResult(boolean isSuccess, String message);
}
