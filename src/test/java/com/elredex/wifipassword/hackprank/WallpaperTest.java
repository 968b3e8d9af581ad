/*
 * Checks both sides of the live wallpaper. The CCTV tile starts the system live-wallpaper picker
 * with NyanNyanService preselected, and that component resolves as a wallpaper service requiring
 * BIND_WALLPAPER. The engine, driven directly with a mocked SurfaceHolder that hands out a canvas
 * over a bitmap, paints only after it has been made visible.
 */
package com.elredex.wifipassword.hackprank;

import static com.elredex.wifipassword.hackprank.Screens.home;
import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The live wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    @Test
    public void cctvTileOpensThePickerWithTheAppsWallpaperService() {
        FirstActivity activity = home();
        activity.findViewById(R.id.cctvlayout).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        ComponentName chosen = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(NyanNyanService.class.getName(), chosen.getClassName());

        // Exactly one match shows the manifest declares a wallpaper service under that class name.
        List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(chosen), PackageManager.GET_META_DATA);
        assertEquals(1, services.size());
        assertEquals(Manifest.permission.BIND_WALLPAPER, services.get(0).serviceInfo.permission);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void engineDrawsTheFrameOnlyWhileVisible() {
        WallpaperService.Engine engine = Robolectric.setupService(NyanNyanService.class).onCreateEngine();
        Bitmap surface = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        SurfaceHolder holder = mock(SurfaceHolder.class);
        // Each lockCanvas call returns a new canvas over the same bitmap, so every draw lands in
        // surface.
        when(holder.lockCanvas()).thenReturn(new Canvas(surface));

        engine.onSurfaceChanged(holder, 0, 90, 160);
        // Not yet visible: drawFrame returns before locking and the bitmap stays transparent.
        assertEquals(Color.TRANSPARENT, surface.getPixel(45, 80));

        engine.onVisibilityChanged(true);
        engine.onSurfaceChanged(holder, 0, 90, 160);
        // Centre and bottom-right corner both take the frame's color, showing it was stretched to
        // the full 90 by 160.
        assertEquals(0xFF3F51B5, surface.getPixel(45, 80));
        assertEquals(0xFF3F51B5, surface.getPixel(89, 159));

        engine.onVisibilityChanged(false);
        // Erased first so pixels from the earlier draw cannot pass the next check.
        surface.eraseColor(Color.TRANSPARENT);
        engine.onSurfaceChanged(holder, 0, 90, 160);
        assertEquals(Color.TRANSPARENT, surface.getPixel(45, 80));
    }
}
