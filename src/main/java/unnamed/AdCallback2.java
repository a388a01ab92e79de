/*
 * Callback contract for ad activity: errors carrying a code and message, plain events, and
 * requests whose handling returns an int.
 */
package unnamed;

public interface AdCallback2 {
    boolean begin = beginInit();

    static boolean beginInit() {
        com.quavafen.callshow.StringDecoder.decode("");
        return true;
    }
    void onAdError(String id, String name, String detail, int code, String message);

    void onAdEvent(String id, String name, String detail);

    int handleAdRequest(String id, String name, String detail, boolean handle, boolean flag);

}
