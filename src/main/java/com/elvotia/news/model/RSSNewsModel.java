/*
 * Keeps the parsed RSS channel as LiveData that outlives configuration changes. fetchFeed reads
 * FEED_URL on a new thread and posts the result, so observers receive it later on the main thread.
 */
package com.elvotia.news.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.elvotia.news.utils.AppUtilites;
import com.prof.rssparser.Channel;
import com.prof.rssparser.Parser;

public class RSSNewsModel extends ViewModel {
    private final MutableLiveData<Channel> channel = new MutableLiveData<>();

    public LiveData<Channel> getChannel() {
        return channel;
    }

    public void fetchFeed() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    channel.postValue(new Parser().getChannel(AppUtilites.FEED_URL));
                } catch (Exception e) {
                    // On failure nothing is posted, so observers keep the previous channel, or
                    // none.
                    AppUtilites.printStackTrace(e);
                }
            }
        }).start();
    }
}
