package com.elredex.wifipassword.hackprank;

/**
 * The progress dialog that WifiHackActivity and TrafficVisionActivity hold. They only create it
 * and never show it, so it has no members.
 */
public class CustomProgressDialog {
}
