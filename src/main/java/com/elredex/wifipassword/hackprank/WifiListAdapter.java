/*
 * Builds one row per SSID, with an icon chosen from the signal level stored in hackbeans at the
 * same index. Levels from 0 to -20 map to signalIcons[5], and each lower band maps to a lower
 * index, down to -91 to -100 for signalIcons[0]. A level outside these bands, above 0 or below
 * -100, leaves the layout's default image.
 */
package com.elredex.wifipassword.hackprank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class WifiListAdapter extends ArrayAdapter<String> {
    Context context;
    int[] signalIcons;
    List<String> ssids;
    List<Hackbean> hackbeans;


    public WifiListAdapter(Context context, List<String> ssids, int[] signalIcons, List<Hackbean> hackbeans) {
        // Passing ssids to super makes the row count follow that list, so hackbeans must hold at
        // least as many entries.
        super(context, R.layout.single_row, R.id.nameOfWifi, ssids);
        this.context = context;
        this.ssids = ssids;
        this.signalIcons = signalIcons;
        this.hackbeans = hackbeans;
    }

    @Override
    public final View getView(int index, View view, ViewGroup container) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The recycled view passed in is ignored, so every call inflates a fresh row.
        view = layoutInflater.inflate(R.layout.single_row, container, false);
        ImageView imageView = view.findViewById(R.id.imageView1);
        ((TextView) view.findViewById(R.id.nameOfWifi)).setText(this.ssids.get(index));
        int level = this.hackbeans.get(index).getLevel();
        // For example, a level of -55 fails the first two bands, falls in -41 to -60, and gets
        // signalIcons[3].
        if (level <= 0 && level >= -20) {
            imageView.setImageResource(this.signalIcons[5]);
        } else if (level <= -21 && level >= -40) {
            imageView.setImageResource(this.signalIcons[4]);
        } else if (level <= -41 && level >= -60) {
            imageView.setImageResource(this.signalIcons[3]);
        } else if (level <= -61 && level >= -75) {
            imageView.setImageResource(this.signalIcons[2]);
        } else if (level <= -76 && level >= -90) {
            imageView.setImageResource(this.signalIcons[1]);
        } else if (level <= -91 && level >= -100) {
            imageView.setImageResource(this.signalIcons[0]);
        }
        return view;
    }
}
