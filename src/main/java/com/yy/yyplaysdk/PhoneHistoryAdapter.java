/*
 * Backs a list of phone login entries with at most five rows, reusing the account-row layout and
 * showing each entry's phone number in its text view. Rows are inflated only when no recycled view
 * is given, their child views cached in a PhoneViewHolder kept as the view's tag, and then rebound
 * on each getView call. No click handling is attached to the delete icon by this adapter.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.yyplaysdk.model.entity.PhoneLoginHistory;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import java.util.List;

public class PhoneHistoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Kept by reference; the caller's later edits to the list are what getView and getCount read.
     */
    List<PhoneLoginHistory> phones;

    public PhoneHistoryAdapter(Context context, List<PhoneLoginHistory> phones) {
        this.phones = phones;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // Same cap as the account list: 7 entries show 5, 2 entries show 2.
        return phones.size() <= 5 ? phones.size() : 5;
    }

    @Override
    public Object getItem(int position) {
        return phones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhoneHistoryAdapter.PhoneViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PhoneHistoryAdapter.PhoneViewHolder();
            // Uses the account-item layout and view ids, so phone rows look the same as account
            // rows.
            convertView = inflater.inflate(ResourceUtil.getLayoutId("yyml_item_account"), null);
            viewHolder.nickText = (TextView) convertView.findViewById(ResourceUtil.getViewId("yyml_tv_account_item_nick"));
            viewHolder.typeIcon = (ImageView) convertView.findViewById(ResourceUtil.getViewId("yyml_iv_account_type"));
            viewHolder.deleteIcon = (ImageView) convertView.findViewById(ResourceUtil.getViewId("yyml_iv_account_item_delete"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhoneHistoryAdapter.PhoneViewHolder) convertView.getTag();
        }

        PhoneLoginHistory item = phones.get(position);
        // An entry with no phone leaves the text untouched, so a recycled row keeps the number it
        // showed before.
        if (item != null && !TextUtils.isEmpty(item.phone)) {
            viewHolder.nickText.setText(item.phone);
        }
        return convertView;
    }

    static class PhoneViewHolder {
        TextView nickText;
        ImageView typeIcon;
        ImageView deleteIcon;
    }




    public interface PhoneItemClickListener {
        void onItemClick(JLoginHistoryItem item);
    }
}
