/*
 * Builds the home screen from two fragments: the channel part, chosen by whether a login id is
 * stored, and Readnews_Fragment in newsContainer.
 */
package com.elvotia.news.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.elvotia.news.R;
import com.elvotia.news.ui.fragments.AllNewsFragment;
import com.elvotia.news.ui.fragments.NewsFragment;
import com.elvotia.news.ui.fragments.Readnews_Fragment;
import com.elvotia.news.utils.AppPreferences;

/** The channel part (buttons, or the grid once logged in) above the news feed. */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs only on a fresh start. After recreation the FragmentManager restores both fragments
        // itself, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            // An empty id, which is the default when none is saved, means logged out: "" gives
            // NewsFragment and "42" gives AllNewsFragment.
            Fragment channels = AppPreferences.getSharedPrefValue(this, "id").isEmpty()
                    ? new NewsFragment() : new AllNewsFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.channelContainer, channels)
                    .add(R.id.newsContainer, new Readnews_Fragment())
                    .commit();
        }
    }
}
