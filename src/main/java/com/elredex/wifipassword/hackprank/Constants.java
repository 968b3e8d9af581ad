package com.elredex.wifipassword.hackprank;

/**
 * Values shared between screens. appname and playlink are read with one index, so they keep one
 * length. The hack screens copy faceframe or cctvframe into visionframe and a title into
 * visiontitle before TrafficVisionActivity reads them.
 */
public class Constants {

    public static String[] appname = {"MV Video Master", "Cam B612 Beauty", "Playit Video Player",
            "ID Card Wallet", "Dream IPL Live", "Learn Spoken English"};

    public static String[] playlink = {
            "https://play.google.com/store/apps/details?id=com.example.photovideo.mvstatusmaker",
            "https://play.google.com/store/apps/details?id=com.example.camb612.beautymakeupeditor",
            "https://play.google.com/store/apps/details?id=com.example.playit.videoplayer",
            "https://play.google.com/store/apps/details?id=com.example.idcardwallet",
            "https://play.google.com/store/apps/details?id=com.example.ipllivescore",
            "https://play.google.com/store/apps/details?id=com.example.learnenglish.spoken.englishtohindi"};

    public static String visionframe;
    public static String visiontitle;

    public static String faceframe = "<div style=\"background:#000;color:#00FD01;font-family:monospace\">"
            + "<h3>FACE SCAN</h3><p>Matching face points . . .</p><p>Match found: 98.7%</p></div>";

    public static String cctvframe = "<div style=\"background:#000;color:#00FD01;font-family:monospace\">"
            + "<h3>CAM 04 - LIVE</h3><p>Signal locked on nearby camera . . .</p><p>REC &#9679;</p></div>";
}
