/*
 * Plays the stream named by the url extra in a VideoView that is the whole content view, starting
 * at once, with the channelName extra as the title; MyNewsRecyclerViewAdapter supplies both
 * extras.
 */
package com.elvotia.news.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class SimplePlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("channelName"));
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }
}
