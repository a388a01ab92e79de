package unnamed;

/**
 * Whether the user is a natural one: the answer the device activation stored
 * ({@link AppSettings#isCachedFlag()}), read ahead at start-up.
 */
public class NatureChecker {
    private static volatile Boolean natural;

    public static void prepare() {
        natural = AppSettings.isCachedFlag();
    }

    public static void check(NatureCallback callback) {
        Boolean value = natural;
        if (value == null) {
            prepare();
            value = natural;
        }
        callback.onResult(value);
    }
}
