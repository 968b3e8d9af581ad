package com.elredex.wifipassword.hackprank;

/**
 * Stand-in for the ad loading dialog. Ads are not part of this build, so it shows nothing and
 * loads nothing; FirstActivity only creates it.
 */
public class ADProgressDialog {
}
