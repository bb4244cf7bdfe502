/*
 * Feeds a grid of picked photos plus one trailing cell that acts as the add button.
 * ViewHolderAdapter.getView decides whether to inflate a new cell or wrap a recycled one and then
 * calls onBindViewHolder, which uses Picasso to load either a file from photoPaths or the upload
 * drawable into the cell's image view. Clicks on the last cell go through AddPhotoClickListener to
 * the PhotoActionListener.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class PhotoGridAdapter extends ViewHolderAdapter<PhotoGridAdapter.PhotoViewHolder> {
    /**
     * Package-private so AddPhotoClickListener can read it; it may be null, which that listener
     * checks before calling.
     */
    PhotoActionListener listener;
    private List<String> photoPaths;
    private Context context;

    @Override
    public PhotoViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createNewHolder(parent, viewType);
    }

    @Override
    public PhotoViewHolder createViewHolder(ViewGroup parent, View convertView, int viewType) {
        return createRecycledHolder(parent, convertView, viewType);
    }

    public PhotoGridAdapter(Context context, List<String> photoPaths, PhotoActionListener listener) {
        this.context = context;
        this.photoPaths = photoPaths;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // One slot more than the paths for the add cell: 3 paths give 4 cells, and an empty list
        // gives only the add cell.
        return this.photoPaths.size() + 1;
    }

    public PhotoViewHolder createRecycledHolder(ViewGroup parent, View convertView, int viewType) {
        // Wraps the recycled view as is; PhotoViewHolder looks up its image view again each time.
        return new PhotoViewHolder(convertView);
    }

    public PhotoViewHolder createNewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        int layoutId = ResourceUtil.getLayoutId("yyml_item_photo");
        // Inflated with the parent but not attached, so the grid's layout params apply and the
        // adapter view adds the cell itself.
        View convertView = inflater.inflate(layoutId, parent, false);
        return new PhotoViewHolder(convertView);
    }

    public void onBindViewHolder(PhotoGridAdapter.PhotoViewHolder holder, int position) {

        // the last cell is the "add photo" button
        if (this.getCount() - 1 == position) {
            holder.getItemView().setOnClickListener(new AddPhotoClickListener(this));
            Picasso.with(context).load(ResourceUtil.getDrawableId("yyml_upload_attach")).into(holder.photoView);
        } else {
            // position indexes photoPaths directly, which holds because the add cell is the only
            // position past the end of the list.
            Picasso.with(context).load(new File(this.photoPaths.get(position))).into(holder.photoView);
        }
    }

    public interface PhotoActionListener {
        void onAddClick();
    }

    static class PhotoViewHolder extends ItemViewHolder {
        private ImageView photoView;

        PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(ResourceUtil.getViewId("yyml_iv_item_photo"));
        }
    }
}
