/*
 * A plain Button with only the constructor the layout inflater calls, so it can be created from
 * XML layouts only.
 */
package com.elvotia.news.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ChannelButton extends Button {
    public ChannelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
