/*
 * Shows the channel list fetched from the server in a two-column grid, with refresh and logout in
 * the options menu. onCreateView builds the list and adapter around one shared ArrayList, then
 * calls loadNews. The HTTP callback clears and refills that same list and notifies the adapter, so
 * the adapter has to work on the reference it was given. Refresh repeats the same request, and
 * logout overwrites the stored id and restarts at MainActivity.
 */
package com.elvotia.news.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elvotia.news.R;
import com.elvotia.news.adapters.MyNewsRecyclerViewAdapter;
import com.elvotia.news.interfaces.HttpResponseCallback;
import com.elvotia.news.model.NewsModel;
import com.elvotia.news.ui.MainActivity;
import com.elvotia.news.utils.AppPreferences;
import com.elvotia.news.utils.AppUtilites;
import com.elvotia.news.utils.HttpUtils;
import com.elvotia.news.utils.Network;
import com.elvotia.news.utils.ShowMessagesDialogsUtitly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllNewsFragment extends Fragment {

    /**
     * Number of grid columns; a value of 1 or less makes onCreateView use a single-column linear
     * list instead.
     */
    private int mColumnCount = 2;
    /**
     * Passed by value to the adapter when onCreateView constructs it.
     */
    private boolean isPlayer = false;
    private Context mContext;
    private MyNewsRecyclerViewAdapter mAdapter;
    /**
     * Shared with mAdapter; loadNews changes it in place and then notifies the adapter.
     */
    private ArrayList<NewsModel> newsArray;


    public AllNewsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_allnews, container, false);
        setHasOptionsMenu(true);
        mContext = getActivity();
        // A new list is made each time the view is created, so a recreated view starts empty until
        // the reply arrives.
        newsArray = new ArrayList<>();
        mAdapter = new MyNewsRecyclerViewAdapter(getActivity(), newsArray, isPlayer);
        // Set the adapter
            Context context = view.getContext();
            RecyclerView recyclerView = view.findViewById(R.id.recycleView);
            // With mColumnCount at 2 the else branch runs, giving a two-column GridLayoutManager.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            recyclerView.setAdapter(mAdapter);

        // The request starts only after the adapter is attached, so the callback has an adapter to
        // notify.
        loadNews();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPlayer=false;
    }

    /**
     * When offline it only shows a message. Otherwise it shows a progress dialog and sends a GET
     * with action=fetch_channels to AppUtilites.URL, handling the reply in the callback.
     */
    private void loadNews() {
        if (!Network.haveNetworkConnection(mContext)) {
            AppUtilites.showMessage(mContext, "No Internet Connection");
            return;
        }
        ShowMessagesDialogsUtitly.showProgressDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("action", "fetch_channels");
        HttpUtils.httpGetRequestWithParam(mContext, AppUtilites.URL, params, new HttpResponseCallback() {
            @Override
            public void onCompleteHttpResponse(String tag, String json) {
                // Hiding the dialog is wrapped so that an exception there does not stop the
                // response from being handled.
                try {
                    ShowMessagesDialogsUtitly.hideProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (json != null) {
                    try {
                        // The body must be a JSON array of objects; each element is turned back
                        // into a string and mapped onto NewsModel by Gson. If parsing throws, the
                        // error is logged, the list keeps only the items added before it, and the
                        // adapter is not notified.
                        JSONArray jsonArray = new JSONArray(json);
                        newsArray.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Gson gson = new Gson();
                            NewsModel model = gson.fromJson(object.toString(), NewsModel.class);
                            newsArray.add(model);
                        }
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        AppUtilites.printStackTrace(e);
                    }
                } else {
                    // A null body is treated as a server failure, and the current list is left as
                    // it was.
                    Toast.makeText(mContext, "Server issue, please try again later", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_refresh:
                loadNews();
                return true;
            // Logging out overwrites the stored "id" preference, opens MainActivity and finishes
            // the hosting activity, so Back does not return here.
            case R.id.action_logout:
                AppPreferences.saveSharedPrefValue(mContext, "id", "");
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
