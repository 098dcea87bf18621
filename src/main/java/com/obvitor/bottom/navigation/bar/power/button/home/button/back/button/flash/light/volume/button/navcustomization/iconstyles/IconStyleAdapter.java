/*
 * Builds a list of style indexes 0 to count-1. Each row shows a back, home and recent icon preview
 * from NavUtils.applyButtonIcons, with the selected row highlighted. Rows above position 4 show a
 * lock unless isPro is true. A tap on a locked row opens GoProActivity and closes the picker. Any
 * other tap writes the position into the picker's selectedIconId and calls applyIconChange,
 * guarded by isApplyingChange. isPro is read once in the constructor, so a change only takes
 * effect when a new adapter is built, such as the rebuild on a type 4 event.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.iconstyles;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.navbar.GiftPreferences;
import app.navbar.NavUtils;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions.GoProActivity;

import java.util.ArrayList;

public final class IconStyleAdapter extends RecyclerView.Adapter {
    /**
     * The values equal their positions and are only used for the row count.
     */
    public final ArrayList<Integer> items;
    public final Context context;
    public final IconStyleListener listener;
    /**
     * A row position; IconPickerActivity updates it and then calls notifyDataSetChanged to move
     * the highlight.
     */
    public int selectedIndex = 0;
    public boolean isPro = false;

    /**
     * Declares no methods; the tap handler casts the listener to IconPickerActivity, so only that
     * activity works here.
     */
    public interface IconStyleListener {
    }

    public IconStyleAdapter(Context context,
                            int count,
                            IconStyleListener listener,
                            int iconId) {
        items = new ArrayList<>();
        // For example, a count of 68 gives the items 0 to 67.
        for (int i = 0; i < count; i++) {
            items.add(i);
        }
        this.context = context;
        this.listener = listener;
        this.selectedIndex = iconId;
        this.isPro = GiftPreferences.isRatingStepTwoSuccess(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_nav_item, parent, false);

        return new IconStyleViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Gives every position its own view type, so a holder is only reused for the same row.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconStyleViewHolder vh = (IconStyleViewHolder) holder;
        // Example: with selectedIndex 3, row 3 gets the picked colour; the else branch clears it
        // from a row that was highlighted before and is now bound again.
        if (selectedIndex == position)
            vh.itemBackground.setBackgroundColor(
                    context.getResources().getColor(R.color.custom_icon_picked));
        else
            vh.itemBackground.setBackgroundColor(Color.TRANSPARENT);

        // The position is passed as the style id, so row n previews icon set n.
        NavUtils.applyButtonIcons(position, vh.backIcon, vh.homeIcon, vh.recentIcon, true, context);
        // Only the first five styles are free
        boolean shouldLockIcon = (position > 4) && !isPro;
        if (shouldLockIcon) {
            vh.lockIcon.setVisibility(View.VISIBLE);
        } else {
            vh.lockIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    public final class IconStyleViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout itemBackground;
        public final ImageView lockIcon;
        public final ImageView backIcon;
        public final ImageView homeIcon;
        public final ImageView recentIcon;

        public IconStyleViewHolder(View itemView) {
            super(itemView);

            itemBackground = (RelativeLayout) itemView.findViewById(R.id.custom_nav_item_bg);

            lockIcon = (ImageView) itemView.findViewById(R.id.icon_locked_img);

            backIcon = (ImageView) itemView.findViewById(R.id.custom_nav_back);
            homeIcon = (ImageView) itemView.findViewById(R.id.custom_nav_home);
            recentIcon = (ImageView) itemView.findViewById(R.id.custom_nav_recent);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();

                    if (position != RecyclerView.NO_POSITION) {
                        boolean showGoPro = false;
                        // Must match the lock rule in onBindViewHolder, or the lock icon and the
                        // tap behaviour would disagree.
                        if (position > 4) {
                            showGoPro = !getAdapter().isPro;
                        }
                        final IconPickerActivity mActivity = (IconPickerActivity)listener;
                        if (showGoPro) {
                            mActivity.startActivity(new Intent(mActivity, GoProActivity.class));
                            // Closes the picker, so returning from GoProActivity leads to the
                            // screen below it, not to the picker.
                            mActivity.finish();
                        } else {
                            // Stored before the guard check; applyIconChange reads it from the
                            // activity instead of taking a parameter.
                            mActivity.selectedIconId = position;
                            if(!mActivity.isApplyingChange) {
                                mActivity.isApplyingChange = true;
                                String id = mActivity.getResources().getString(R.string.rewarded_video_adunit);
                                mActivity.applyIconChange("CHANGE_NAV_ICON");
                            }

                        }
                    }
                }
            });

        }

        /**
         * Gives the anonymous click listener the outer adapter, so it can read isPro.
         */
        final IconStyleAdapter getAdapter() {
            return IconStyleAdapter.this;
        }
    }
}
