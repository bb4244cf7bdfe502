package com.yy.yyplaysdk;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
    /**
     * Reads owner.listener at click time, so a listener replaced later is still honored.
     */
    final PhotoGridAdapter owner;

    AddPhotoClickListener(PhotoGridAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.listener != null) {
            owner.listener.onAddClick();
        }
    }
}
