/*
 * Covers the Wi-Fi flow: the list screen fed by the shadow WifiManager's scan results, its
 * location permission request, the signal-level-to-icon bands, the timed hack screen and the
 * password screen with its live signal graph. Before each test setUp grants coarse location and
 * installs two scans, Home at -30 dBm with WPA2 and Cafe at -80 with ESS. The hack and password
 * screens are built straight from intents so each test sets its own extras and connection info.
 */
package com.elredex.wifipassword.hackprank;

import static com.elredex.wifipassword.hackprank.Screens.idle;
import static com.elredex.wifipassword.hackprank.Screens.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.Arrays;

/** The Wi-Fi list, the hack animation and the password screen with its graph. */
@RunWith(RobolectricTestRunner.class)
public class WifiTest {

    /**
     * Both set in setUp, before each test.
     */
    private Application app;
    private WifiManager wifi;

    /**
     * ScanResult's public fields are set directly; the rest keep their defaults.
     */
    private static ScanResult scan(String ssid, int level, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.level = level;
        result.capabilities = capabilities;
        return result;
    }

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // Granted before any activity starts, so the list screen finds it and does not ask.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        wifi = app.getSystemService(WifiManager.class);
        shadowOf(wifi).setScanResults(Arrays.asList(scan("Home", -30, "[WPA2]"), scan("Cafe", -80, "[ESS]")));
    }

    private int iconOf(ImageView icon) {
        // 0 for an empty image, so a level with no icon compares with 0; otherwise the resource id
        // the drawable came from.
        return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void wifiListShowsNetworksWithBandIconsAndATapStartsTheHack() {
        // Wi-Fi starts off; opening the list is expected to turn it on.
        wifi.setWifiEnabled(false);
        WifiHackActivity activity = tapTile(R.id.wifilayout, WifiHackActivity.class);
        assertTrue(wifi.isWifiEnabled());

        ListView list = activity.findViewById(R.id.listView1);
        // populateItems creates and lays out the rows so getChildAt returns them.
        shadowOf(list).populateItems();
        assertEquals("Home", ((TextView) list.getChildAt(0).findViewById(R.id.nameOfWifi)).getText().toString());
        // -30 dBm falls in the -21 to -40 band, icon4; Cafe's -80 falls in -76 to -90, icon1.
        assertEquals(R.drawable.icon4, iconOf(list.getChildAt(0).findViewById(R.id.imageView1)));
        assertEquals("Cafe", ((TextView) list.getChildAt(1).findViewById(R.id.nameOfWifi)).getText().toString());
        assertEquals(R.drawable.icon1, iconOf(list.getChildAt(1).findViewById(R.id.imageView1)));

        // The broadcast makes the screen rebuild etWifiList as "SSID - capabilities" in scan
        // order; idle(0) delivers it on the main looper.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle(0);
        assertEquals(Arrays.asList("Home - [WPA2]", "Cafe - [ESS]"), WifiHackActivity.etWifiList);

        // Position 1 is Cafe; its list text goes to HackScreen as Value and the list screen
        // finishes.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent hack = Screens.started(activity, HackScreen.class);
        assertEquals("Cafe - [ESS]", hack.getStringExtra("Value"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedLocationIsAskedForOnceAndNotAgainOnResume() {
        // Denied before create, so create asks once, for coarse location only.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<WifiHackActivity> controller = Robolectric.buildActivity(WifiHackActivity.class).create();
        PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(asked.requestedPermissions));
        // Start, resume, pause and resume again; the same request object afterwards shows no
        // resume asked a second time.
        controller.start().resume().postResume().pause().resume().postResume();
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
    }

    @Test
    public void signalBandsPickTheirIconsAndLeaveOutOfRangeLevelsBlank() {
        WifiHackActivity activity = tapTile(R.id.wifilayout, WifiHackActivity.class);
        // Levels bracket each band's edges, e.g. -20 still gets icon5 and -21 drops to icon4; -101
        // below the lowest band and 5 above 0 get no icon, hence 0.
        int[] levels = {0, -20, -21, -40, -41, -60, -61, -75, -76, -90, -91, -100, -101, 5};
        int[] icons = {R.drawable.icon5, R.drawable.icon5, R.drawable.icon4, R.drawable.icon4, R.drawable.icon3, R.drawable.icon3,
                R.drawable.icon2, R.drawable.icon2, R.drawable.icon1, R.drawable.icon1, R.drawable.icon0, R.drawable.icon0, 0, 0};
        Hackbean[] beans = new Hackbean[levels.length];
        String[] names = new String[levels.length];
        for (int i = 0; i < levels.length; i++) {
            beans[i] = new Hackbean();
            beans[i].setLevel(levels[i]);
            names[i] = "net" + i;
        }
        // The adapter is built directly with the activity's icon array and one Hackbean per level,
        // bypassing scan results.
        WifiListAdapter adapter = new WifiListAdapter(activity, Arrays.asList(names), activity.signalIcons, Arrays.asList(beans));
        ListView parent = activity.findViewById(R.id.listView1);
        for (int i = 0; i < levels.length; i++) {
            // A null convertView makes getView inflate a fresh row for each position.
            ImageView icon = adapter.getView(i, null, parent).findViewById(R.id.imageView1);
            assertEquals("level " + levels[i], icons[i], iconOf(icon));
        }
    }

    private HackScreen startHack(String value) {
        Intent intent = new Intent(app, HackScreen.class).putExtra("Value", value);
        return Robolectric.buildActivity(HackScreen.class, intent).setup().get();
    }

    @Test
    public void hackPlaysItsFiveTextsThenShowsThePassword() {
        HackScreen hack = startHack("Cafe - [ESS]");
        TextView[] texts = {hack.processingText, hack.authenticationText, hack.networkPackText, hack.crackingText, hack.successText};
        // After 8 s all five texts have shown, two quoting the Value extra, and no next screen has
        // started yet.
        idle(8000);
        for (TextView text : texts) {
            assertTrue(text.getText().length() > 0);
        }
        assertTrue(hack.processingText.getText().toString().contains("Cafe - [ESS]"));
        assertTrue(hack.networkPackText.getText().toString().contains("Cafe - [ESS]"));
        assertNull(shadowOf(hack).getNextStartedActivity());

        // 1.5 s more brings the password screen, which gets the Value as key.
        idle(1500);
        Intent shown = Screens.started(hack, ShowHackPasswordActivity.class);
        assertEquals("Cafe - [ESS]", shown.getStringExtra("key"));
        // 1 to 10 characters from 0-9 and a-v, 32 possible characters.
        assertTrue(shown.getStringExtra("pass").matches("[0-9a-v]{1,10}"));
        assertTrue(hack.isFinishing());
    }

    @Test
    public void backDuringTheHackReturnsToTheListAndCancelsTheRest() {
        HackScreen hack = startHack("Cafe");
        // One second in, back starts the list screen; ten more seconds must launch nothing and
        // leave the success text empty.
        idle(1000);
        hack.onBackPressed();
        Screens.started(hack, WifiHackActivity.class);
        idle(10000);
        assertNull(shadowOf(hack).getNextStartedActivity());
        assertEquals(0, hack.successText.getText().length());
    }

    private ShowHackPasswordActivity showPassword() throws Exception {
        // Set on the shadow manager before the screen starts, so the graph's first refresh reads
        // these values.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Cafe");
        shadowOf(info).setRssi(-55);
        shadowOf(info).setMacAddress("12:34:56:78:9a:bc");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.7"));
        shadowOf(wifi).setConnectionInfo(info);
        Intent intent = new Intent(app, ShowHackPasswordActivity.class).putExtra("key", "Cafe - [ESS]").putExtra("pass", "k3y9");
        ShowHackPasswordActivity activity = Robolectric.buildActivity(ShowHackPasswordActivity.class, intent).setup().get();
        // idle(0) runs the first refresh, posted once the graph is laid out.
        idle(0);
        return activity;
    }

    private String text(ShowHackPasswordActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void passwordScreenShowsKeyPassAndTheLiveConnection() throws Exception {
        ShowHackPasswordActivity activity = showPassword();
        assertEquals("Cafe - [ESS]", text(activity, R.id.txtkey));
        assertEquals("k3y9", text(activity, R.id.txtpass));
        assertTrue(text(activity, R.id.txtssid).contains("Cafe"));
        // Each value is shown with a leading space; RSSI -55 dBm appears as 45%, the same figure
        // stored as the graph's first sample.
        assertEquals(" 12:34:56:78:9a:bc", text(activity, R.id.txtmac));
        assertEquals(" 45%", text(activity, R.id.txtrssi));
        assertEquals(" 192.168.1.7", text(activity, R.id.txtip));

        DisplayWiFiView graph = activity.findViewById(R.id.wifiview);
        // One sample after the first refresh; each 500 ms adds one, so two idles make three.
        assertEquals(1, graph.rssiHistory.size());
        idle(500);
        idle(500);
        assertEquals(3, graph.rssiHistory.size());
        assertEquals(45, (int) graph.rssiHistory.get(0));

        ((ViewGroup) graph.getParent()).removeView(graph);
        idle(1000);
        assertEquals(3, graph.rssiHistory.size());
    }

    @Test
    public void signalHistoryKeepsTheNewestEightySamples() throws Exception {
        ShowHackPasswordActivity activity = showPassword();
        DisplayWiFiView graph = activity.findViewById(R.id.wifiview);
        // 90 refreshes plus the first exceed 80; both histories stay capped at 80.
        for (int i = 0; i < 90; i++) {
            idle(500);
        }
        assertEquals(80, graph.rssiHistory.size());
        assertEquals(80, graph.simulatedHistory.size());
        // Marking index 0 then refreshing once moves the mark to index 1: new samples enter at
        // index 0 and the oldest falls off the end.
        graph.rssiHistory.set(0, 7);
        idle(500);
        assertEquals(80, graph.rssiHistory.size());
        assertEquals(7, (int) graph.rssiHistory.get(1));
    }
}
