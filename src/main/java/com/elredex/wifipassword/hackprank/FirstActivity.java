/*
 * Serves as the home screen. It wires feature tiles to other screens, fills a shared store list
 * from the Constants arrays into a grid adapter, and asks for storage and location permissions.
 * The wifi tile is gated by API level and by location state before WifiHackActivity opens. Back is
 * intercepted to show a full-screen exit dialog with a two-column grid of store links built from
 * three parallel lists. storelist and storadpt are static, so they outlive any one instance and
 * are rebuilt on each onCreate.
 */
package com.elredex.wifipassword.hackprank;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import java.io.IOException;
import java.util.ArrayList;

public class FirstActivity extends AppCompatActivity {

    SharedPreferences prefs;
    LinearLayout startlayout, wifilayout, trafficlayout, facelayout, interpollayout, cctvlayout, framead1, framead2;
    View dividerView;

    /**
     * These are the two layers of the TransitionDrawable built in onCreate. A TransitionDrawable
     * fades from its first layer to its second, so a forward transition runs red to green.
     */
    public static ColorDrawable color[] = {new ColorDrawable(Color.RED), new ColorDrawable(Color.GREEN)};
    public static TransitionDrawable trans;
    public static Button btn;

    public static Boolean flag = true;
    /**
     * strlink, appName and drawables are parallel lists filled in onBackPressed. Index i in all
     * three describes the same store entry, and the click handler looks up the link by grid
     * position alone, so their order and length must match.
     */
    ArrayList<String> strlink = new ArrayList<String>();
    ArrayList<String> appName = new ArrayList<String>();
    ArrayList<Drawable> drawables = new ArrayList<>();

    ADProgressDialog adProgressDialog;

    /**
     * This list is static, so every FirstActivity instance shares it. The adapter keeps this same
     * list reference, so refilling the list also changes what the adapter shows.
     */
    public static ArrayList<StoreModel> storelist = new ArrayList<StoreModel>();
    public static FirstActivity.StoreAdapter storadpt;

    SavedPrefHelper prefHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        startlayout = findViewById(R.id.startlayout);
        wifilayout = findViewById(R.id.wifilayout);
        trafficlayout = findViewById(R.id.trafficlayout);
        facelayout = findViewById(R.id.facelayout);
        interpollayout = findViewById(R.id.interpollayout);
        cctvlayout = findViewById(R.id.cctvlayout);
        dividerView = findViewById(R.id.v1);
        framead1 = findViewById(R.id.framead1);
        framead2 = findViewById(R.id.framead2);


        prefs = getSharedPreferences("fun_pref", MODE_PRIVATE);

        prefHelper = new SavedPrefHelper(this);

        trans = new TransitionDrawable(color);

        // The static list survives activity recreation, so it is emptied before refilling. Without
        // this, each rotation would append another copy of every entry.
        if (storelist.size()>0){
            storelist.clear();
        }

        // Constants.appname and Constants.playlink are read at the same index. playlink must
        // therefore be at least as long as appname, or this loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < Constants.appname.length;i++){

            StoreModel storeModel = new StoreModel();
            storeModel.setItemname(Constants.appname[i]);
            storeModel.setItemlink(Constants.playlink[i]);

            storelist.add(storeModel);
        }
        // The application context passed here is used only to inflate item views.
        storadpt = new StoreAdapter(storelist, getApplicationContext());
        ((RecyclerView) findViewById(R.id.storerecycler)).setAdapter(storadpt);

        boolean status = requestRequiredPermissions();
        if (!status){
            requestRequiredPermissions();
        }

        // setStatusBarColor exists only from API 21. The system-bar-background flag is needed for
        // the colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }

        adProgressDialog = new ADProgressDialog();

        wifilayout.setOnClickListener(view -> {

            // There are three paths by API level. From 8.1 up, the code checks whether GPS is
            // among the enabled providers. From 6.0 to 8.0, it checks the coarse-location runtime
            // permission. Below 6.0, permissions are granted at install, so the screen opens
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                String provider = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

                // The setting is a comma-separated provider list, so contains("gps") is a
                // substring test. A null value, or one without gps, sends the user to location
                // settings instead of the wifi screen.
                if (provider == null || !provider.contains("gps")) {
                    checklocation();
                    Toast.makeText(this, "Please turn on to access wifi", Toast.LENGTH_LONG).show();
                }else {
                    Intent intent = new Intent(this, WifiHackActivity.class);
                    startActivity(intent);
                }

            }else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Intent intent = new Intent(FirstActivity.this, WifiHackActivity.class);
                    startActivity(intent);

                } else {
                    if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        Intent intent = new Intent(FirstActivity.this, WifiHackActivity.class);
                        startActivity(intent);
                    } else if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 101 asks only for coarse location. This branch does not
                        // open the wifi screen itself.
                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
                    }
                }
            }
        });

        startlayout.setOnClickListener(view -> {
            Intent intent = new Intent(FirstActivity.this, HackTimerActivity.class);
            startActivity(intent);
        } );

    }

    public void onTrafficVision(View v) {
        Intent intentTemp = new Intent(FirstActivity.this, Camera_Activity.class);
        startActivity(intentTemp);
    }

    /**
     * The current wallpaper is cleared first, and an IOException is logged and ignored. The system
     * live-wallpaper screen then opens with NyanNyanService preselected, where the user still has
     * to confirm it.
     */
    public void onCCTV(View v) {

        WallpaperManager manager = WallpaperManager.getInstance(this);

        try {
            manager.clear();
        } catch (IOException e) {
            e.printStackTrace();
        }


        Intent intent = new Intent();
        intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(FirstActivity.this, NyanNyanService.class));
        startActivity(intent);
    }

    public void onInterpol(View v) {
        Intent intentTemp = new Intent(FirstActivity.this, InterPolDatabase_Activity.class);
        startActivity(intentTemp);
    }

    public void onFaceRecog(View v) {
        Intent intentTemp = new Intent(FirstActivity.this, FaceRecognition_Activity.class);
        startActivity(intentTemp);
    }

    /**
     * Only the permissions not yet granted are collected, and they are requested together under
     * request code 1. The method returns true only when all four were already granted. False means
     * a request was sent, not that it was denied, because the answer arrives asynchronously.
     * Example: with only write storage granted, the array holds READ_EXTERNAL_STORAGE,
     * ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION.
     */
    private boolean requestRequiredPermissions() {
        int readExternalPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeExternalPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int fineLocationPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);


        ArrayList<String> permission = new ArrayList<>();

        if (writeExternalPermissionState != PackageManager.PERMISSION_GRANTED)
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readExternalPermissionState != PackageManager.PERMISSION_GRANTED)
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (fineLocationPermissionState != PackageManager.PERMISSION_GRANTED)
            permission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (coarseLocationPermissionState != PackageManager.PERMISSION_GRANTED)
            permission.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        if (permission.isEmpty()) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, permission.toArray(new String[permission.size()]),
                    1);
            return false;
        }
    }

    /**
     * Back no longer closes the activity directly; it only opens the exit dialog. The activity
     * closes only through the dialog's exit button.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(FirstActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCancelable(true);

        // The dialog window's current attributes are copied so that only width and height change.
        // They are applied after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        Button cancelbtn = dialog.findViewById(R.id.cancelbtn);
        Button exitbtn = dialog.findViewById(R.id.exitbtn);
        Button ratebtn = dialog.findViewById(R.id.ratebtn);

        // Start from empty lists so reopening the dialog does not duplicate entries
        strlink.clear();
        appName.clear();
        drawables.clear();

        strlink.add("https://play.google.com/store/apps/details?id=com.example.photovideo.mvstatusmaker");
        strlink.add("https://play.google.com/store/apps/details?id=com.example.camb612.beautymakeupeditor");
        strlink.add("https://play.google.com/store/apps/details?id=com.example.playit.videoplayer");
        strlink.add("https://play.google.com/store/apps/details?id=com.example.idcardwallet");
        strlink.add("https://play.google.com/store/apps/details?id=com.example.ipllivescore");
        strlink.add("https://play.google.com/store/apps/details?id=com.example.learnenglish.spoken.englishtohindi");


        appName.add("MV Video Master");
        appName.add("Cam B612 Beauty");
        appName.add("Playit Video Player");
        appName.add("ID Card Wallet");
        appName.add("Dream IPL Live");
        appName.add("Learn Spoken English");

        drawables.add(getResources().getDrawable(R.drawable.ic_mv));
        drawables.add(getResources().getDrawable(R.drawable.ic_cam));
        drawables.add(getResources().getDrawable(R.drawable.ic_logo));
        drawables.add(getResources().getDrawable(R.drawable.ic_id_card));
        drawables.add(getResources().getDrawable(R.drawable.ic_ipl));
        drawables.add(getResources().getDrawable(R.drawable.ic_english));

        // A click reports only the adapter position, which indexes strlink. If no app can open the
        // link, the ActivityNotFoundException is caught and shown as a toast instead of crashing.
        AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(), drawables, appName, strlink, new AppListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    final Intent browserintent = new Intent(Intent.ACTION_VIEW, Uri.parse(strlink.get(position)));
                    startActivity(browserintent);
                } catch (ActivityNotFoundException ane) {
                    Toast.makeText(getApplicationContext(), "No application can handle this request Please install a webbrowser",  Toast.LENGTH_LONG).show();
                    ane.printStackTrace();
                }
            }
        });

        final RecyclerView appListRv = dialog.findViewById(R.id.recycler_view);
        appListRv.setNestedScrollingEnabled(true);

        // With two columns, the six entries lay out as three rows.
        RecyclerView.LayoutManager appListManager = new GridLayoutManager(getApplicationContext(), 2);

        appListRv.setHasFixedSize(true);
        appListRv.setLayoutManager(appListManager);
        appListRv.setAdapter(appListAdapter);

        cancelbtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity, not just the dialog.
        exitbtn.setOnClickListener(v -> {
            dialog.dismiss();
            finishAffinity();
        });

        ratebtn.setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            dialog.dismiss();
        });

        dialog.show();
        // The attributes are set after show() so the MATCH_PARENT size is applied to the displayed
        // window.
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Opens the system location settings under request code 101 and shows a centred toast
     * explaining why.
     */
    public void checklocation(){
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),101);
        Toast toast = Toast.makeText(FirstActivity.this, "Please Turn On GPS/Location For Wifi Hack", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * This is an inner, non-static class, so each instance holds a reference to the FirstActivity
     * that created it. It renders storelist into store_item_value rows.
     */
    public class StoreAdapter extends RecyclerView.Adapter<FirstActivity.StoreAdapter.StoreView> {

        Context context;
        ArrayList<StoreModel> storeModels;

        public StoreAdapter(ArrayList<StoreModel> storeModels, Context applicationContext) {
            this.context = applicationContext;
            this.storeModels = storeModels;
        }

        @NonNull
        @Override
        public FirstActivity.StoreAdapter.StoreView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.store_item_value,viewGroup,false);

            return new StoreAdapter.StoreView(view);
        }

        @Override
        public int getItemCount() {
            return storeModels.size();
        }

        @Override
        public void onBindViewHolder(@NonNull FirstActivity.StoreAdapter.StoreView storeView, int i) {
            // Binding is by position: row i gets the image resource id and name of model i.
            storeView.imgitem.setImageResource(storeModels.get(i).getItemimg());
            storeView.txtitemname.setText(storeModels.get(i).getItemname());
        }


        public class StoreView extends RecyclerView.ViewHolder {

            ImageView imgitem;
            TextView txtitemname;
            LinearLayout carditem;

            public StoreView(@NonNull View itemView) {
                super(itemView);
                // Butterknife's findRequiredViewAsType throws IllegalStateException naming the
                // field if the id is absent. All three ids must therefore exist in
                // store_item_value.
                imgitem = Utils.findRequiredViewAsType(itemView, R.id.imgitem, "field 'imgitem'", ImageView.class);
                txtitemname = Utils.findRequiredViewAsType(itemView, R.id.txtitemname, "field 'txtitemname'", TextView.class);
                carditem = Utils.findRequiredViewAsType(itemView, R.id.carditem, "field 'carditem'", LinearLayout.class);
            }

        }
    }

}
