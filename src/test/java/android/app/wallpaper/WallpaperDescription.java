package android.app.wallpaper;

/**
 * Test support, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in
 * its method signatures, so on the SDK 35 runtime WallpaperManager can't initialise without it (the
 * Android build finds it in the compile SDK's android.jar on the test class path). Never created.
 */
public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
