package com.elredex.wifipassword.hackprank;

/**
 * One entry of the home screen's store list. Every entry shows the app logo as its image.
 */
public class StoreModel {
    String itemname;
    String itemlink;
    int itemimg = R.drawable.ic_logo;

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public void setItemlink(String itemlink) {
        this.itemlink = itemlink;
    }

    public int getItemimg() {
        return itemimg;
    }
}
