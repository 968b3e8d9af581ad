/*
 * Lists nearby Wi-Fi network names with signal-strength icons, and opens HackScreen with the one
 * chosen. onCreate turns Wi-Fi on if needed and fills the static etWifiList and the parallel
 * hackbeans list from the system's last scan results. It then either asks for coarse location or
 * starts a scan. Each onPostResume registers a WifiReceiver for scan-result broadcasts; with
 * permission it starts a scan and sets a WifiListAdapter over the current lists. onPause
 * unregisters the receiver. WifiReceiver replaces etWifiList with a new list, so its contents can
 * change between resumes.
 */
package com.elredex.wifipassword.hackprank;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class WifiHackActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Read by position in onItemClick and by the adapter. WifiReceiver assigns a fresh list to
     * this field.
     */
    public static List<String> etWifiList;
    public static WifiManager wifiManager;
    CustomProgressDialog progressDialog;
    private LinearLayout adFrame;
    int signalLevel;
    /**
     * Ordered from weakest (index 0) to strongest (index 5). WifiListAdapter picks from this array
     * by signal level.
     */
    int[] signalIcons = {R.drawable.icon0, R.drawable.icon1, R.drawable.icon2, R.drawable.icon3, R.drawable.icon4, R.drawable.icon5};
    List<Hackbean> hackbeans;
    ListView wifiListView;
    WifiReceiver wifiReceiver;
    /**
     * Set once the location request is sent, so a resume after the dialog closes does not ask
     * again.
     */
    boolean permissionRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifihack);
        this.adFrame = findViewById(R.id.adframe);
        this.progressDialog = new CustomProgressDialog();
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            Toast.makeText(getApplicationContext(), "Turning WiFi ON...", Toast.LENGTH_LONG).show();
            wifiManager.setWifiEnabled(true);
        }
        this.wifiListView = findViewById(R.id.listView1);
        etWifiList = new ArrayList<>();
        this.hackbeans = new ArrayList<>();
        this.wifiListView.setOnItemClickListener(this);
        // Runs before any new scan, so it reads whatever results the system already holds. That
        // list may be empty.
        getCurrentWifiList(this);
        // Request code 1 is the one onRequestPermissionsResult checks.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            this.permissionRequested = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            wifiManager.startScan();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // A new receiver is registered on every resume and unregistered in onPause, so at most one
        // is registered while the screen is visible.
        this.wifiReceiver = new WifiReceiver(wifiManager, this.wifiListView);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(this.wifiReceiver, intentFilter);
        // Below Android M, runtime permissions do not apply, so the scan starts without a check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Toast.makeText(this, "scanning", Toast.LENGTH_SHORT).show();
            wifiManager.startScan();
            // The adapter is set only when the list has entries. An empty list leaves any earlier
            // adapter in place.
            if (etWifiList.size() > 0) {
                this.wifiListView.setAdapter(new WifiListAdapter(this, etWifiList, this.signalIcons, this.hackbeans));
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The permission dialog pauses and resumes the activity. Without this flag, each
            // resume would ask again.
            if (!this.permissionRequested) {
                this.permissionRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        } else {
            wifiManager.startScan();
            if (etWifiList.size() > 0) {
                this.wifiListView.setAdapter(new WifiListAdapter(this, etWifiList, this.signalIcons, this.hackbeans));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration made in onPostResume.
        unregisterReceiver(this.wifiReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1) {
            return;
        }
        // grantResults is empty when the request is cancelled, and that case is treated as a
        // denial.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "permission not granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "permission granted", Toast.LENGTH_SHORT).show();
            wifiManager.startScan();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, HackScreen.class);
        // The click position indexes etWifiList directly, because the adapter was built from the
        // same list.
        intent.putExtra("Value", etWifiList.get(position));
        startActivity(intent);
        finish();
    }

    public void getCurrentWifiList(Context context) {
        NetworkInfo mWifi = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        try {
            // Both paths add the same entries. The early return on the connected path keeps the
            // results from being added twice.
            if (mWifi.isConnected()) {
                if (wifiInfo != null && !wifiInfo.getSSID().equals("")) {
                    wifiInfo.getSSID();
                }
                // Each scan result adds its SSID and a Hackbean holding its level at the same
                // index, keeping the two lists aligned. For example, a first result "Home" at -55
                // becomes index 0 in both lists.
                for (ScanResult result : wifiManager.getScanResults()) {
                    etWifiList.add(result.SSID);
                    this.signalLevel = result.level;
                    Hackbean hackbean = new Hackbean();
                    hackbean.setLevel(this.signalLevel);
                    this.hackbeans.add(hackbean);
                }
                return;
            }
            for (ScanResult result : wifiManager.getScanResults()) {
                etWifiList.add(result.SSID);
                this.signalLevel = result.level;
                Hackbean hackbean = new Hackbean();
                hackbean.setLevel(this.signalLevel);
                this.hackbeans.add(hackbean);
            }
        } catch (Exception e) {
            if (mWifi.isConnected()) {
                for (ScanResult result : wifiManager.getScanResults()) {
                    etWifiList.add(result.SSID);
                    this.signalLevel = result.level;
                    Hackbean hackbean = new Hackbean();
                    hackbean.setLevel(this.signalLevel);
                    this.hackbeans.add(hackbean);
                }
                return;
            }
            Toast.makeText(this, "Turn On Your Wi-Fi. . .!!!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
