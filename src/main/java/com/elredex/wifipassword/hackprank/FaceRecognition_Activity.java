/*
 * Shows a warning text and a button that opens FaceHackScreen; back behaves as usual.
 */
package com.elredex.wifipassword.hackprank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class FaceRecognition_Activity extends AppCompatActivity {
    private TextView txtwar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_recognition);
        txtwar = findViewById(R.id.txtwar);
        TextView txtwar1 = findViewById(R.id.txtwar1);
        txtwar1.setText("Recognize face of different people from this and check who is fooling you Be careful this can be dangerous!");

        Button btnhack = findViewById(R.id.btnhack);
        // The intent carries no extras, so FaceHackScreen reads a null "Value".
        btnhack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FaceRecognition_Activity.this, FaceHackScreen.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
