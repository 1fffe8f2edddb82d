/*
 * Shows hashtag search results in a list and, through its Filter, fetches them from the hashtag
 * web service. The Filter built by getFilter runs a blocking request in performFiltering, which
 * Android's Filter calls off the main thread. It then hands the page's result list to update in
 * publishResults, on the main thread. Each HashtagHolder draws one result and passes taps to the
 * HashtagListener given at construction, if there is one.
 */
package com.valbevan.valbevan.adapters.social;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.utils.HashtagsUtils;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.hashtags.HashtagsResult;
import com.valbevan.valbevan.ws.retrofit.client.HashtagsClient;

import goaz.social.adapters.GoazViewHolder;

import java.util.ArrayList;

public class HashtagAdapter
        extends SocialAdapter<HashtagsResult, HashtagAdapter.HashtagHolder> {

    public HashtagAdapter(Context context, HashtagListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected HashtagHolder crearItem(@NonNull ViewGroup viewGroup, int viewType) {
        return new HashtagHolder(inflateItem(viewGroup, R.layout.item_buscador_hashtag));
    }

    private HashtagListener mListener;


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final Filter.FilterResults results = new Filter.FilterResults();
                try {
                    // The lowercased, stripped text only decides whether to search; the request
                    // below still sends the raw constraint. For "#Viaje_2!" the check sees
                    // "viaje_2" and the search is sent with "#Viaje_2!", while "¡é!" strips to ""
                    // and no request is made.
                    final String query = constraint.toString().toLowerCase().replaceAll("[^a-z0-9_]", "");
                    if (query.equals("")) {
                        // An empty FilterResults keeps count 0 and values null, and that is what
                        // publishResults then receives.
                        return results;
                    }
                    final ResponseWrapper<Paginable<HashtagsResult>> response = HashtagsClient
                            .getInstance(mContext)
                            .find(constraint.toString(), Paginable.PAGE_DEFAULT_SIZE, 1)
                            .execute().body();
                    final Paginable<HashtagsResult> result = response.getData();
                    results.count = result.getCount();
                    results.values = result.getResult();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                try {
                    // noinspection unchecked
                    update((ArrayList<HashtagsResult>) results.values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }


    public class HashtagHolder extends GoazViewHolder {
        TextView hashtag;
        TextView count;

        HashtagHolder(@NonNull View itemView) {
            super(itemView);
            hashtag = (TextView) findViewById(R.id.tv_hashtag);
            count = (TextView) findViewById(R.id.tv_count);
        }

        @Override
        public void bind(int position) {
            final HashtagsResult resultado = getItem(position);
            // Prefixes "#", so a result "viaje" shows as "#viaje". The click listener is replaced
            // on each bind, so a tap always reports the hashtag of the item now shown.
            hashtag.setText("#" + resultado.getHashtag());
            count.setText(HashtagsUtils.prettyCount(resultado.getCount()) + " " + getString(R.string.publicaciones));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onHashtagClick(resultado.getHashtag());
                    }
                }
            });
        }
    }

    public interface HashtagListener {
        void onHashtagClick(String hashtag);
    }
}
