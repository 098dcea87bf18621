/*
 * Feeds the pro features carousel. Each page is an ImageView built in code that fills the
 * RecyclerView and shows the drawable of the item at its position. The list is read on every call,
 * so its current size sets the page count, and position n always shows item n.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The pro features carousel: one full-size image per page.
 */
public final class ProFeatureAdapter extends RecyclerView.Adapter<ProFeatureAdapter.ImageHolder> {
    public final List<ProFeatureItem> items;

    public ProFeatureAdapter(List<ProFeatureItem> items) {
        this.items = items;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Each page is as large as the carousel, so at most one item is fully visible at rest,
        // which is the item RecyclerScrollListener uses to pick the step.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_CENTER scales the whole image into the page and keeps its aspect ratio, so the image
        // is never cropped.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // Holders are recycled across positions, so the image is set on every bind instead of once
        // at creation.
        holder.imageView.setImageResource(items.get(position).imageRes);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
