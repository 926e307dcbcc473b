/*
 * Lists articles from an RSS feed supplied by the RSSNewsModel view model, with swipe-to-refresh
 * and tap-to-open in WebView_Activity. fetchFeed asks the view model to load and observes its
 * Channel LiveData. Each non-null Channel replaces the contents of mNewsArray, which NewsAdapter
 * displays. The scroll listener keeps the swipe gesture enabled only while the list sits at its
 * very top.
 */
package com.elvotia.news.ui.fragments;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.elvotia.news.R;
import com.elvotia.news.adapters.NewsAdapter;
import com.elvotia.news.model.RSSNewsModel;
import com.elvotia.news.model.ReadNewsModel;
import com.elvotia.news.ui.WebView_Activity;
import com.prof.rssparser.Channel;

import java.util.ArrayList;

public class Readnews_Fragment extends Fragment {

    private ListView mListView;
    Activity mActivity;
    ProgressBar progressBar;
    /**
     * Backs mAdapter; item clicks index into it by adapter position, so both must hold the same
     * items in the same order.
     */
    private ArrayList<ReadNewsModel> mNewsArray;
    private AQuery mAndroidQuery;
    private NewsAdapter mAdapter;
    private SwipeRefreshLayout swipeContainer;
    private RSSNewsModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbc_fragment, container, false);
        mActivity = getActivity();
        mNewsArray = new ArrayList<>();
        progressBar = view.findViewById(R.id.progressBar1);
        mListView = view.findViewById(R.id.listViewBBC);
        TextView tv = view.findViewById(R.id.textViewEmpty);
        // The TextView is shown in place of the list while mNewsArray is empty.
        mListView.setEmptyView(tv);

        swipeContainer = view.findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                    // Each swipe reruns the whole fetch; the spinner stops only when a non-null
                    // Channel arrives.
                    fetchFeed();
            }
        });

        mAdapter = new NewsAdapter(getActivity(), mNewsArray);
        mListView.setAdapter(mAdapter);

        fetchFeed();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String link = mNewsArray.get(position).getLink();
                String title = mNewsArray.get(position).getTitle();
                // Tapping an item with a null link does nothing.
                if (link != null) {
                    Intent intent = new Intent(mActivity,
                            WebView_Activity.class);
                    intent.putExtra("url", link);
                    intent.putExtra("title", title);
                    mActivity.startActivity(intent);
                }
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) { }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Top edge in pixels of the first visible row, or 0 while the list has no children
                // yet.
                int topRowVerticalPosition = (mListView == null || mListView.getChildCount() == 0) ? 0 : mListView.getChildAt(0).getTop();
                // For example, firstVisibleItem 0 with a top of -12 means the first row is partly
                // scrolled off, so swiping is disabled and the gesture scrolls the list instead; a
                // top of 0 enables it.
                swipeContainer.setEnabled((firstVisibleItem == 0 && topRowVerticalPosition >= 0));
            }
        });
        return view;
    }

    /**
     * ViewModelProviders.of(this) returns the same RSSNewsModel for this fragment on every call,
     * so repeated refreshes reuse one LiveData.
     */
    public void fetchFeed(){
        viewModel = ViewModelProviders.of(this).get(RSSNewsModel.class);
        viewModel.fetchFeed();
        // Removing this fragment's earlier observers before observing again leaves a single
        // observer after any number of refreshes, so each Channel is handled once.
        viewModel.getChannel().removeObservers(this);
        viewModel.getChannel().observe(this, new Observer<Channel>() {
            @Override
            public void onChanged(Channel channel) {
                // A null Channel is skipped, leaving both the list and the refresh spinner as they
                // were.
                if(channel!=null) {
                    swipeContainer.setRefreshing(false);
                    // Replace the current list instead of appending duplicates on refresh
                    mNewsArray.clear();
                    for (int i = 0; i < channel.getArticles().size(); i++) {
                        ReadNewsModel model = new ReadNewsModel();
                        model.setTitle(channel.getArticles().get(i).getTitle());
                        model.setDescription(channel.getArticles().get(i).getDescription());
                        model.setImageUrl(channel.getArticles().get(i).getImage());
                        model.setLink(channel.getArticles().get(i).getLink());
                        model.setPubDate(channel.getArticles().get(i).getPubDate());
                        mNewsArray.add(model);
                        // The adapter is notified after each appended article rather than once
                        // after the loop.
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
