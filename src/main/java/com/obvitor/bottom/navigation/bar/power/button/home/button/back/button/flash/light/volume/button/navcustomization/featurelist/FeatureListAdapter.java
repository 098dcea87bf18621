/*
 * Shows a one-column list of navigation features, one row per FeatureItem, with its title string
 * and icon. A tap passes the row's featureType through NavFeatureMapper.ordinalOf and opens the
 * matching settings screen, one of four. The adapter keeps the list it is given, so rows reflect
 * that same list each time they are bound or tapped. The view holder reaches the adapter's list
 * and listener through getAdapter. The listener is cast to NavFeatureListActivity, so the listener
 * passed in must be that activity.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.featurelist;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.advanced.AdvancedNavSettingsActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.colorcustomization.ColorCustomizeActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.iconstyles.IconPickerActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.navbg.NavbarCategoryList;

import java.util.ArrayList;

import navfeatures.FeatureItem;
import app.mapping.NavFeatureMapper;

public final class FeatureListAdapter extends RecyclerView.Adapter {
    /**
     * Stored as given, without a copy; it is read again at bind time and at each tap, so a changed
     * list only shows after a notify call.
     */
    public final ArrayList<FeatureItem> features;
    public final Context context;
    /**
     * The click handler casts this to NavFeatureListActivity, so any other implementation throws
     * ClassCastException on the first tap.
     */
    public final FeatureClickListener listener;

    /**
     * Declares no methods; it only types the listener that the click handler later casts.
     */
    public interface FeatureClickListener {
    }

    public FeatureListAdapter(Context context,
                              ArrayList<FeatureItem> features,
                              FeatureClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.features = features;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nav_feature_list_item, parent, false);

        return new FeatureViewHolder(view);
    }

    /**
     * Each position gets its own view type, so a holder is only ever reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeatureViewHolder vh = (FeatureViewHolder) holder;
        FeatureItem item = features.get(position);
        // titleRes is a string resource id that is resolved here; iconRes is a drawable resource
        // id.
        vh.titleView.setText(context.getResources().getString(item.titleRes));
        vh.iconView.setImageResource(item.iconRes);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return (features != null) ? features.size() : 0;
    }

    public final class FeatureViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final ImageView iconView;

        public FeatureViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.nav_feature_item_title);
            iconView = (ImageView) itemView.findViewById(R.id.nav_feature_list_item_bg);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION is returned while the item is removed or a layout update is
                    // pending, so such taps are ignored.
                    int position = getAdapterPosition();

                    if (position != RecyclerView.NO_POSITION) {
                        FeatureListAdapter adapter = getAdapter();
                        int featureType = adapter.features.get(position).featureType;
                        NavFeatureListActivity activity = (NavFeatureListActivity) adapter.listener;
                        // Open the settings screen that belongs to the tapped feature
                        Intent intent;
                        // For example, ordinalOf returning 2 opens IconPickerActivity; any result
                        // outside 1 to 4 returns without starting anything.
                        switch (NavFeatureMapper.ordinalOf(featureType)) {
                            case 1:
                                intent = new Intent(activity, ColorCustomizeActivity.class);
                                break;
                            case 2:
                                intent = new Intent(activity, IconPickerActivity.class);
                                break;
                            case 3:
                                intent = new Intent(activity, AdvancedNavSettingsActivity.class);
                                break;
                            case 4:
                                intent = new Intent(activity, NavbarCategoryList.class);
                                break;
                            default:
                                return;
                        }
                        // Started from the activity itself, so no new-task flag is needed as it
                        // would be with a non-activity context.
                        activity.startActivity(intent);
                    }
                }
            });
        }

        /**
         * Gives the anonymous click listener the outer adapter, since inside it "this" is the
         * listener.
         */
        final FeatureListAdapter getAdapter() {
            return FeatureListAdapter.this;
        }
    }
}
