/*
 * Starts FirstActivity fresh in each test through Screens.home and reads outcomes from Robolectric
 * shadows: the next started intent, the latest toast and the latest dialog. The tests cover the
 * tiles, store list, permission request and status bar, the Wi-Fi tile's branch on the location
 * providers setting, and the exit dialog that back opens, with its app grid and three buttons.
 */
package com.elredex.wifipassword.hackprank;

import static com.elredex.wifipassword.hackprank.Screens.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The home screen, its Wi-Fi tile and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The h900dp qualifier gives a screen tall enough for every tile and all store rows to be laid
     * out, which isShown and getChildCount rely on.
     */
    @Test
    @Config(qualifiers = "h900dp")
    public void homeShowsSixTilesTheStoreListAndAsksForPermissions() {
        FirstActivity activity = home();

        int[] tiles = {R.id.startlayout, R.id.wifilayout, R.id.trafficlayout, R.id.facelayout, R.id.interpollayout, R.id.cctvlayout};
        for (int tile : tiles) {
            View view = activity.findViewById(tile);
            assertTrue(view.isShown());
            // Each tile's first child is taken as its label; the cast fails if the layout puts
            // another view first.
            assertFalse(((TextView) ((android.view.ViewGroup) view).getChildAt(0)).getText().toString().isEmpty());
        }

        RecyclerView store = activity.findViewById(R.id.storerecycler);
        // getChildCount counts only laid-out rows, so it matches the app count only when all rows
        // fit.
        assertEquals(Constants.appname.length, store.getChildCount());
        for (int i = 0; i < Constants.appname.length; i++) {
            TextView name = store.getChildAt(i).findViewById(R.id.txtitemname);
            assertEquals(Constants.appname[i], name.getText().toString());
        }

        // Only the last request is read, so both permissions must be asked for in one call.
        List<String> asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        assertEquals(Color.BLACK, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void recreatingHomeKeepsOneStoreEntryPerApp() {
        // storelist is static and outlives the activity; two starts must still leave one entry per
        // app, e.g. six rather than twelve.
        home();
        home();
        assertEquals(Constants.appname.length, FirstActivity.storelist.size());
    }

    @Test
    public void wifiTileOpensLocationSettingsWithoutGpsAndTheListWithIt() {
        FirstActivity activity = home();
        // With no providers at all the tile sends the user to location settings.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, null);
        activity.findViewById(R.id.wifilayout).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Network alone is not enough: without gps the settings screen opens again, with a toast.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "network");
        activity.findViewById(R.id.wifilayout).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("Please turn on to access wifi", ShadowToast.getTextOfLatestToast());

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "network,gps");
        // With gps listed the Wi-Fi list opens instead.
        activity.findViewById(R.id.wifilayout).performClick();
        Screens.started(activity, WifiHackActivity.class);
    }

    /**
     * Back on home does not finish the activity; it shows the exit dialog, which ShadowDialog
     * reports as the latest.
     */
    private Dialog openExitDialog(FirstActivity activity) {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backOpensTheExitDialogWhoseAppsOpenTheirLinks() {
        FirstActivity activity = home();
        Dialog dialog = openExitDialog(activity);
        assertFalse(activity.isFinishing());

        RecyclerView grid = dialog.findViewById(R.id.recycler_view);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(6, grid.getAdapter().getItemCount());
        // Measured and laid out by hand so RecyclerView creates child rows to read and click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        // With two spans, child 2 is the first cell of the second row, position 2, the third app.
        View third = grid.getChildAt(2);
        assertEquals("Playit Video Player", ((TextView) third.findViewById(R.id.appname)).getText().toString());

        third.performClick();
        // The link is started from the application context, so it is read from the application's
        // shadow.
        Intent link = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.playit.videoplayer", link.getDataString());

        // Where nothing can open the link, a toast says so instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        grid.getChildAt(0).performClick();
        assertEquals("No application can handle this request Please install a webbrowser", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitDialogButtonsCancelExitAndRate() {
        FirstActivity activity = home();
        Dialog dialog = openExitDialog(activity);
        // Cancel closes the dialog and keeps home running.
        dialog.findViewById(R.id.cancelbtn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog = openExitDialog(activity);
        // Rate opens the app's own store page and closes the dialog.
        dialog.findViewById(R.id.ratebtn).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.elredex.wifipassword.hackprank", rate.getDataString());
        assertFalse(dialog.isShowing());

        dialog = openExitDialog(activity);
        // Exit closes the dialog and finishes home.
        dialog.findViewById(R.id.exitbtn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
