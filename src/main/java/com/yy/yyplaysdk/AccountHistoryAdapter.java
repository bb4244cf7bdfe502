/*
 * Backs a list of past logins with at most five rows, each showing the entry's account and a
 * delete icon. getView inflates a row layout only when no recycled view is given, caches the row's
 * three child views in an AccountViewHolder kept as the view's tag, and on every call rebinds the
 * text and the delete click. A delete click passes that row's JLoginHistoryItem to the
 * ItemClickListener given to the constructor or later through setListener.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import java.util.List;

public class AccountHistoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ItemClickListener listener;
    private Context context;
    /**
     * The caller's list is kept by reference, so later changes to it are what getView and getCount
     * read.
     */
    List<JLoginHistoryItem> items;

    public AccountHistoryAdapter(
            Context context,
            List<JLoginHistoryItem> items,
            AccountHistoryAdapter.ItemClickListener listener) {

        this.items = items;
        this.listener = listener;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(AccountHistoryAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Caps the row count at five: a list of 8 entries shows its first 5, a list of 3 shows all
        // 3, so positions past 4 are not requested.
        return items.size() <= 5 ? items.size() : 5;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the entries
        // themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AccountHistoryAdapter.AccountViewHolder viewHolder;
        // A recycled row already carries its holder in the tag set below, so only a fresh row pays
        // for inflation and findViewById lookups.
        if (convertView == null) {
            viewHolder = new AccountHistoryAdapter.AccountViewHolder();
            convertView = inflater.inflate(ResourceUtil.getLayoutId("yyml_item_account"), null);
            viewHolder.nickText = (TextView) convertView.findViewById(ResourceUtil.getViewId("yyml_tv_account_item_nick"));
            viewHolder.typeIcon = (ImageView) convertView.findViewById(ResourceUtil.getViewId("yyml_iv_account_type"));
            viewHolder.deleteIcon = (ImageView) convertView.findViewById(ResourceUtil.getViewId("yyml_iv_account_item_delete"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AccountHistoryAdapter.AccountViewHolder) convertView.getTag();
        }

        JLoginHistoryItem item = items.get(position);
        if (item != null) {
            // Appending an empty string turns the account value into text even when it is null; a
            // null item leaves a recycled row showing whatever text it last held.
            viewHolder.nickText.setText(item.account + "");
        }
        // The delete icon hands its row to the listener, which asks before deleting.
        viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again at click time, so the item handed over is whatever sits
                // at this position then; listener must be non-null by this point.
                listener.onItemClick(items.get(position));
            }
        });
        return convertView;
    }

    public interface ItemClickListener {
        void onItemClick(JLoginHistoryItem item);
    }

    /**
     * Stored in the row's tag so the child lookups run once per inflated row.
     */
    static class AccountViewHolder {
        TextView nickText;
        ImageView typeIcon;
        ImageView deleteIcon;
    }
}
