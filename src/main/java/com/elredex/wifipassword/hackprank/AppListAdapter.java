/*
 * Feeds a RecyclerView from two lists indexed by adapter position: onCreateViewHolder inflates a
 * row and wires its click once, onBindViewHolder fills it from icons and names, and getItemCount
 * takes its size from names alone. The listener passed to the constructor is shared by every
 * holder, so one callback serves the whole grid.
 */
package com.elredex.wifipassword.hackprank;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Rows of the exit dialog's promo grid: icon and name of the app at each position. The lists are
 * parallel; a tap hands the row's position to the listener, which opens the link at that index.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppView> {

    /**
     * Only the adapter position is passed, so the receiver looks up its own data for that index.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    Context context;
    ArrayList<Drawable> icons;
    ArrayList<String> names;
    OnItemClickListener listener;

    public AppListAdapter(Context context, ArrayList<Drawable> icons, ArrayList<String> names, ArrayList<String> links, OnItemClickListener listener) {
        this.context = context;
        this.icons = icons;
        this.names = names;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AppView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is given so
        // the row's layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.app_list_item, viewGroup, false);
        return new AppView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppView appView, int i) {
        // Throws IndexOutOfBoundsException if icons is shorter than names, since the count comes
        // from names.
        appView.appicon.setImageDrawable(icons.get(i));
        appView.appname.setText(names.get(i));
    }

    @Override
    public int getItemCount() {
        // Names alone set the row count.
        return names.size();
    }

    public class AppView extends RecyclerView.ViewHolder {

        ImageView appicon;
        TextView appname;

        public AppView(@NonNull View itemView) {
            super(itemView);
            appicon = itemView.findViewById(R.id.appicon);
            appname = itemView.findViewById(R.id.appname);
            // The click is set once per holder and reads the position at tap time, so a recycled
            // holder reports the row it now shows; during a pending layout change
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1), which is passed on as is.
            itemView.setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
        }
    }
}
