/*
 * Returns a new engine for each wallpaper instance; that engine keeps a visibility flag and
 * redraws on every visibility or surface change, returning early while hidden.
 */
package com.elredex.wifipassword.hackprank;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper that FirstActivity.onCCTV offers in the system picker. Its engine draws the
 * wallpaper frame over the whole surface while the wallpaper is visible.
 */
public class NyanNyanService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new NyanEngine();
    }

    class NyanEngine extends Engine {
        /**
         * Starts false, so surface changes before the first onVisibilityChanged(true) draw
         * nothing.
         */
        private boolean visible;

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            drawFrame(getSurfaceHolder());
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            drawFrame(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Cleared so drawFrame returns early until the next onVisibilityChanged(true).
            visible = false;
            super.onSurfaceDestroyed(holder);
        }

        void drawFrame(SurfaceHolder holder) {
            if (!visible) {
                return;
            }
            Canvas canvas = holder.lockCanvas();
            // lockCanvas returns null when the surface is not ready; returning here leaves no lock
            // to release.
            if (canvas == null) {
                return;
            }
            // Loaded on every draw and stretched to the canvas, e.g. 90 by 160, so it fills the
            // surface whatever its aspect ratio.
            Drawable frame = getResources().getDrawable(R.drawable.nyan_frame);
            frame.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            frame.draw(canvas);
            // Releases the lock and shows the frame; each path that got a canvas ends here.
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
