/*
 * Shows each channel of a shared list as one text row. Tapping a row starts SimplePlayerActivity
 * with that channel's URL and name in the extras url and channelName, which the player reads for
 * its stream and its title. The list is held by reference, so changes made by whoever passed it in
 * show up once that owner notifies the adapter.
 */
package com.elvotia.news.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvotia.news.R;
import com.elvotia.news.model.NewsModel;
import com.elvotia.news.ui.SimplePlayerActivity;

import java.util.ArrayList;

public class MyNewsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final ArrayList<NewsModel> mValues;
    private final boolean isPlayer;

    public MyNewsRecyclerViewAdapter(Context context, ArrayList<NewsModel> items, boolean isPlayer) {
        mContext = context;
        mValues = items;
        this.isPlayer = isPlayer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        // Every row uses item_channel, whose root must be a TextView for the cast in
        // onBindViewHolder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mValues.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind time, so a row that has
                // moved since binding still opens the channel it now shows.
                NewsModel model = mValues.get(holder.getAdapterPosition());
                Intent intent = new Intent(mContext, SimplePlayerActivity.class);
                intent.putExtra("url", model.getUrl());
                intent.putExtra("channelName", model.getName());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }
}
