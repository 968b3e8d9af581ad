/*
 * Rebuilds WifiHackActivity.etWifiList from the latest scan results when a
 * SCAN_RESULTS_AVAILABLE_ACTION broadcast arrives. Each entry is stored as the SSID and
 * capabilities joined by " - ". Every broadcast received, of any action, shows a toast and logs
 * whether the results were updated. The receiver does not touch the ListView or hackbeans; rows
 * change only when WifiHackActivity sets a new adapter on a later resume.
 */
package com.elredex.wifipassword.hackprank;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class WifiReceiver extends BroadcastReceiver {
    StringBuilder resultBuilder;
    StringBuilder detailBuilder;
    WifiManager wifiManager;
    ListView wifiListView;

    public WifiReceiver(final WifiManager wifiManager, final ListView wifiListView){
        this.wifiManager = wifiManager;
        this.wifiListView =wifiListView;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        boolean success =false;
        // EXTRA_RESULTS_UPDATED is read only on Android M and later. Below that, success stays
        // false.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
        }
        Toast.makeText(context, "success"+success,Toast.LENGTH_LONG).show();
        Log.e("TAG","success"+success);

            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {

                resultBuilder = new StringBuilder();
                detailBuilder = new StringBuilder();
                List<ScanResult> wifiList = wifiManager.getScanResults();
                // A new list is assigned to the static field. An adapter that already exists keeps
                // its reference to the old list, so the rows it shows do not change.
                WifiHackActivity.etWifiList = new ArrayList<String>();


                for (final ScanResult result : wifiList) {
                    resultBuilder.append("\n").append(result.SSID).append(" - ").append(result.capabilities);
                    // An SSID "Home" with capabilities "[ESS]" is stored as "Home - [ESS]".
                    // onItemClick later passes this whole string as the "Value" extra.
                    WifiHackActivity.etWifiList.add(result.SSID + " - " + result.capabilities);
                }


            }
    }
}
