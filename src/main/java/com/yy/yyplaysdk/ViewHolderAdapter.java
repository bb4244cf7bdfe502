/*
 * Base adapter that splits getView into creating and binding a holder per row: it tags each row
 * view with its view type under key -100 and reuses a convertView only when that tag matches the
 * current position's type. Subclasses supply the two create methods and onBindViewHolder, and must
 * override getCount, since the default reports no rows.
 */
package com.yy.yyplaysdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class ViewHolderAdapter<VH extends ItemViewHolder> extends BaseAdapter {
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        ItemViewHolder holder;
        // reuse the convert view only when it was built for the same view type
        if (convertView == null || (Integer)convertView.getTag(-100) != itemViewType) {
            holder = createViewHolder(parent, itemViewType);
        } else {
            holder = createViewHolder(parent, convertView, itemViewType);
        }
        // Set on every view getView returns, new or recycled, so the type check above finds a tag
        // on each view this adapter produced.
        holder.getItemView().setTag(-100, itemViewType);
        // The cast is unchecked; it relies on both create methods returning the subclass's VH
        // type.
        onBindViewHolder((VH) holder, position);
        return holder.getItemView();
    }

    public abstract VH createViewHolder(ViewGroup parent, int viewType);

    public abstract VH createViewHolder(ViewGroup parent, View convertView, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);
}
