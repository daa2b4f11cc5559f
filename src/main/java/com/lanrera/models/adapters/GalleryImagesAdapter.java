/*
 * Each string in the list is taken as a file-system path, turned into a file Uri and loaded by
 * Glide into the row's image view. A placeholder is shown while the image loads, and the decoded
 * size is fixed at 150 by 165 dp converted to pixels. The list is kept by reference, so the view
 * changes only after the adapter is notified. A null list gives zero items.
 */
package com.lanrera.models.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanrera.utils.UiUtils;
import com.cyrivex.R;

import java.io.File;
import java.util.List;

/**
 * Shows gallery images from local file paths in a {@link RecyclerView}.
 */
public class GalleryImagesAdapter extends RecyclerView.Adapter<GalleryImagesAdapter.ListItemViewHolder> {

    /**
     * Paths in display order; may be null, in which case getItemCount reports zero.
     */
    private List<String> images;
    private Context context;

    public GalleryImagesAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.gallery_items, viewGroup, false);
        ListItemViewHolder vh = new ListItemViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder listItemViewHolder, int position) {

        String model = images.get(position);

        // Wrapping the path as a file Uri makes Glide read the image from local storage.
        Uri fileUri = Uri.fromFile(new File(model));
        Glide.with(context).load(fileUri)
                .placeholder(R.drawable.orca_attach_photo_pressed)
                .override((int) UiUtils.convertDpToPixel(150.0F, context), (int) UiUtils.convertDpToPixel(165.0F, context))
                .into(listItemViewHolder.image);

    }

    @Override
    public int getItemCount() {
        return images != null ? images.size() : 0;
    }


    /**
     * The holder looks up the image view once so that each bind can reuse it without searching the
     * view tree again.
     */
    public static final class ListItemViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.gallery_image);

        }
    }
}
