/*
 * Turns header and footer off for good, so adapter positions equal list indexes, and uses one
 * holder type for all three roles; subclasses only implement crearItem.
 */
package goaz.social.adapters;

import android.support.annotation.NonNull;

import java.util.ArrayList;

public abstract class GoazSimpleRecyclerViewAdapter<Model, ViewHolder extends GoazViewHolder> extends GoazRecyclerViewAdapter<Model, ViewHolder, ViewHolder, ViewHolder> {
    public GoazSimpleRecyclerViewAdapter() {
        super(false, false);
    }

    public GoazSimpleRecyclerViewAdapter(ArrayList<Model> items) {
        super(false, false, items);
    }

    @Override
    public void onBindItem(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.bind(position);
    }
}
