package unnamed;

/** Told whether the user came to the app by itself (a natural user) or through a channel. */
public interface NatureCallback {
    void onResult(boolean isNatural);
}
