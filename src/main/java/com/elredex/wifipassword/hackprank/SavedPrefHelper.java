package com.elredex.wifipassword.hackprank;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the app's saved preferences, the same "fun_pref" file that FirstActivity opens.
 */
public class SavedPrefHelper {
    SharedPreferences prefs;

    public SavedPrefHelper(Context context) {
        prefs = context.getSharedPreferences("fun_pref", Context.MODE_PRIVATE);
    }
}
