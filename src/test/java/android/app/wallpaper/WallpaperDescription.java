// Stand-in for an Android 16 platform class, for the host only: Robolectric 4.18.1's wallpaper
// shadow names it in its method signatures, and SDK 35's android-all lacks it, so WallpaperManager
// could not load at all without it. Nothing in the app uses it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
