/*
 * Sets up one search button whose handler builds and starts the intent.
 */
package com.elredex.wifipassword.hackprank;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Interpol database search: the typed name goes to FaceHackScreen as its "Value" extra.
 */
public class InterPolDatabase_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interpol);
        EditText edtname = findViewById(R.id.edtname);
        findViewById(R.id.btnsearch).setOnClickListener(v -> {
            Intent intent = new Intent(this, FaceHackScreen.class);
            // The field is read at tap time, so the latest text is sent; an empty field sends an
            // empty string.
            intent.putExtra("Value", edtname.getText().toString());
            startActivity(intent);
        });
    }
}
