/*
 * Holds the root view of one adapter row so ViewHolderAdapter can tag it and return it.
 */
package com.yy.yyplaysdk;

import android.view.View;

public class ItemViewHolder {

    public View itemView;

    public ItemViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }
}
