package android.app.wallpaper;

/** Lets Robolectric 4.18.1's ShadowWallpaperManager, which names this API 36 class, load on SDK 35. */
public final class WallpaperDescription {
}
