/*
 * Offers fixed channel buttons that open SimplePlayerActivity for a stream taken from a
 * server-supplied channel list, plus a button that opens LoginActivity. onCreateView starts
 * loadData before wiring the buttons, and the HTTP callback fills mArray. Each button handler
 * later reads one fixed index from mArray. Until the reply arrives, or if it fails, the list is
 * too short and the handler only shows a toast asking for a reload. The refresh menu item does
 * that reload by repeating the same request.
 */
package com.elvotia.news.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elvotia.news.R;
import com.elvotia.news.interfaces.HttpResponseCallback;
import com.elvotia.news.model.NewsModel;
import com.elvotia.news.ui.LoginActivity;
import com.elvotia.news.ui.SimplePlayerActivity;
import com.elvotia.news.utils.AppUtilites;
import com.elvotia.news.utils.ChannelButton;
import com.elvotia.news.utils.HttpUtils;
import com.elvotia.news.utils.Network;
import com.elvotia.news.utils.ShowMessagesDialogsUtitly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private Activity mActivity;
    /**
     * Channels kept in server order; the button handlers depend on this order and read positions
     * 0, 1, 2 and 9.
     */
    private ArrayList<NewsModel> mArray;


    public NewsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        setHasOptionsMenu(true);
        mActivity = getActivity();
        mContext = getContext();
        mArray = new ArrayList<>();
        // The request is asynchronous, so buttons can be clicked before mArray is filled; the size
        // checks in the handlers cover that case.
        loadData();
        ChannelButton buttonFox = view.findViewById(R.id.btnChannelFox);
        ChannelButton buttonCnn = view.findViewById(R.id.btnChannelCnn);
        ChannelButton buttonMscbc = view.findViewById(R.id.btnChannelMscbc);
        ChannelButton buttonCNBC = view.findViewById(R.id.btnChannelCNBC);
        Button buttonMoreNews = view.findViewById(R.id.buttonMoreNews);

        // The fragment is the single listener for all five buttons, and onClick dispatches by view
        // id.
        buttonFox.setOnClickListener(this);
        buttonCnn.setOnClickListener(this);
        buttonMscbc.setOnClickListener(this);
        buttonCNBC.setOnClickListener(this);
        buttonMoreNews.setOnClickListener(this);
        return view;
    }
    /**
     * Makes the same request and parses it the same way as AllNewsFragment: when offline it shows
     * a message and returns, otherwise it sends a GET with action=fetch_channels whose JSON array
     * replaces mArray. There is no adapter here, so nothing is notified; the data is only read on
     * the next click.
     */
    private void loadData() {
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
                try {
                    ShowMessagesDialogsUtitly.hideProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (json != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        // The list is cleared before parsing, so a reply that fails part way
                        // leaves only the channels read before the error. Any handler whose index
                        // was not reached then falls back to the toast.
                        mArray.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Gson gson = new Gson();
                            NewsModel model = gson.fromJson(object.toString(), NewsModel.class);
                            mArray.add(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null body leaves the previous contents of mArray untouched.
                    Toast.makeText(mContext, "Server issue, please try again later", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnChannelCnn:
                btnChannelCnn();
                break;
            case R.id.btnChannelMscbc:
                btnChannelMscbc();
                break;
            case R.id.btnChannelFox:
                btnChannelFox();
                break;
            case R.id.btnChannelCNBC:
                btnChannelCNBC();
                break;
            // Opens LoginActivity without finishing the host, so Back returns here.
            case R.id.buttonMoreNews:
                Intent intent = new Intent(mActivity, LoginActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * Needs at least one loaded channel; index 0 supplies the url and channelName extras for the
     * player.
     */
    private void btnChannelCnn() {
        if(mArray.size()>0) {
            Intent intent = new Intent(mActivity,
                    SimplePlayerActivity.class);
            intent.putExtra("url", mArray.get(0).getUrl());
            intent.putExtra("channelName", mArray.get(0).getName());
            startActivity(intent);
        } else{
            showerrormessage();
        }
    }
    /**
     * Needs a size greater than 1 to read index 1; with exactly one channel loaded it shows the
     * reload toast.
     */
    private void btnChannelMscbc() {
        if(mArray.size()>1) {
            Intent intent = new Intent(mActivity,
                    SimplePlayerActivity.class);
            intent.putExtra("url", mArray.get(1).getUrl());
            intent.putExtra("channelName", mArray.get(1).getName());
            startActivity(intent);
        } else{
            showerrormessage();
        }
    }
    /**
     * Reads index 2, so at least three channels must be loaded.
     */
    private void btnChannelFox() {
        if(mArray.size()>2) {
            Intent intent = new Intent(mActivity,
                    SimplePlayerActivity.class);
            intent.putExtra("url", mArray.get(2).getUrl());
            intent.putExtra("channelName", mArray.get(2).getName());
            startActivity(intent);
        } else{
            showerrormessage();
        }
    }
    /**
     * Reads index 9, so a reply with nine or fewer channels shows the reload toast. For example, a
     * list of size 9 only reaches index 8.
     */
    private void btnChannelCNBC() {
        if(mArray.size()>9) {
            Intent intent = new Intent(mActivity,
                    SimplePlayerActivity.class);
            intent.putExtra("url", mArray.get(9).getUrl());
            intent.putExtra("channelName", mArray.get(9).getName());
            startActivity(intent);
        } else{
            showerrormessage();
        }
    }
    private void showerrormessage(){
        Toast.makeText(mContext,  "Please Reload News again", Toast.LENGTH_LONG).show();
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
            // Refresh reruns loadData, which clears and refills mArray in place.
            case R.id.action_refresh:
                loadData();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
