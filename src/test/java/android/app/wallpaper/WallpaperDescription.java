package android.app.wallpaper;

/**
 * Test stand-in: Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which the
 * Android 15 jar that the tests run on lacks. Nothing calls it at Android 15.
 */
public final class WallpaperDescription {
}
