/*
 * Feeds a ListView with ReadNewsModel articles. Each item_news row gets the title, date and
 * description, and AQuery loads a thumbnail from the article's image URL. Rows are recycled: an
 * existing convertView is refilled rather than inflated again, so every field must be set on each
 * call or the previous article's values would stay visible.
 */
package com.elvotia.news.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.elvotia.news.R;
import com.elvotia.news.model.ReadNewsModel;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<ReadNewsModel> mNewsArray;

    public NewsAdapter(Context context, ArrayList<ReadNewsModel> newsArray) {
        mContext = context;
        mNewsArray = newsArray;
    }

    @Override
    public int getCount() {
        return mNewsArray.size();
    }

    @Override
    public Object getItem(int position) {
        return mNewsArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a different article once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news, parent, false);
        }
        ReadNewsModel model = mNewsArray.get(position);
        AQuery aq = new AQuery(convertView);
        aq.id(R.id.textViewTitle).text(model.getTitle());
        aq.id(R.id.textViewDate).text(model.getPubDate());
        aq.id(R.id.textViewDescription).text(model.getDescription());
        aq.id(R.id.imageViewThumb).image(model.getImageUrl());
        return convertView;
    }
}
