package com.elredex.wifipassword.hackprank;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Entry screen of the CCTV vision prank, laid out like FaceRecognition_Activity. The button opens
 * TrafficHackScreen.
 */
public class Camera_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_recognition);
        ((TextView) findViewById(R.id.txtwar1)).setText(R.string.cctv_warning);
        findViewById(R.id.btnhack).setOnClickListener(v -> startActivity(new Intent(this, TrafficHackScreen.class)));
    }
}
