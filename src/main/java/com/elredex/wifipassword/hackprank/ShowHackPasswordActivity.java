package com.elredex.wifipassword.hackprank;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * End of the Wi-Fi hack: shows the network entry ("key") and the password ("pass") that HackScreen
 * hands over, above DisplayWiFiView's live signal graph of the current connection.
 */
public class ShowHackPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_hack_password);
        ((TextView) findViewById(R.id.txtkey)).setText(getIntent().getStringExtra("key"));
        ((TextView) findViewById(R.id.txtpass)).setText(getIntent().getStringExtra("pass"));

        // The graph's first refresh runs once it is laid out and fills these four views.
        DisplayWiFiView wifiView = findViewById(R.id.wifiview);
        wifiView.ssidText = findViewById(R.id.txtssid);
        wifiView.macText = findViewById(R.id.txtmac);
        wifiView.rssiText = findViewById(R.id.txtrssi);
        wifiView.ipText = findViewById(R.id.txtip);
    }
}
