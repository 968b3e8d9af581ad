package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its fields and
 * methods; android-all for SDK 35 lacks it, so WallpaperManager fails to load in tests without
 * it. Only the name is needed: nothing here creates or calls it.
 */
public final class WallpaperDescription {
}
