/*
 * Base for the filterable social list adapters. It keeps the Context that their filters use for
 * web calls and sets the inherited image request manager from that Context.
 */
package com.valbevan.valbevan.adapters.social;

import android.content.Context;
import android.widget.Filterable;

import com.valbevan.valbevan.utils.GlideUtils;

import goaz.social.adapters.GoazSimpleRecyclerViewAdapter;
import goaz.social.adapters.GoazViewHolder;

public abstract class SocialAdapter<T, ViewHolder extends GoazViewHolder>
        extends GoazSimpleRecyclerViewAdapter<T, ViewHolder>
        implements Filterable {
    protected final Context mContext;

    SocialAdapter(Context context) {
        mContext = context;
        mRequestManager = GlideUtils.getDefaultReguestManager(context);
    }
}
