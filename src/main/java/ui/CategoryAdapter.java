/*
 * Lists the background categories for NavbarCategoryList and handles taps on them. A row's
 * category value is its position plus 2, so position 3 is value 5. An open row starts
 * NavbarPickerActivity for that value. A locked row instead sends the user to GoProActivity and
 * closes the list.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mapping.NavFeatureMapper;
import app.navbar.GiftPreferences;
import app.transport.NavEnumHelper;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.navbg.NavbarCategoryList;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.navbg.NavbarPickerActivity;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.promotions.GoProActivity;

/**
 * The background categories ART (2) to NATURE (9), one per row; NONE is never listed. The row
 * whose value equals category carries the check mark.
 */
public final class CategoryAdapter extends RecyclerView.Adapter {
    /** Rows below this position are free; the others need pro. */
    public static final int FREE_CATEGORIES = 2;
    /**
     * In the row click handler this is cast and used as the Context for the intents and for
     * finish().
     */
    public final Listener listener;
    /**
     * This is the value (2 to 9) that shows the check mark. A new value shows only when rows are
     * bound again.
     */
    public int category;
    /**
     * The constructor always overwrites this initial false.
     */
    public boolean isPro = false;

    /**
     * Declares no methods; the listener must be the NavbarCategoryList that starts the picker.
     */
    public interface Listener {
    }

    public CategoryAdapter(Context context, Listener listener, int category) {
        this.listener = listener;
        this.category = category;
        // Read once, as in IconStyleAdapter; a type-4 event builds a new adapter.
        this.isPro = GiftPreferences.isRatingStepTwoSuccess(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_bg_category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder vh = (CategoryViewHolder) holder;
        int value = position + 2;
        vh.titleView.setText(NavEnumHelper.categoryName(value));
        vh.selectedIcon.setVisibility(value == category ? View.VISIBLE : View.GONE);
        // With FREE_CATEGORIES at 2, rows 0 and 1 never show the lock, and rows 2 to 7 show it
        // while isPro is false.
        vh.lockIcon.setVisibility(position >= FREE_CATEGORIES && !isPro ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 8 to cover values 2 through 9. The count and the +2 offset must
        // change together.
        return 8;
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView lockIcon;
        public final ImageView selectedIcon;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.nav_bg_category_title);
            lockIcon = itemView.findViewById(R.id.nav_bg_category_locked);
            selectedIcon = itemView.findViewById(R.id.nav_bg_category_selected);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time because recycling can move this holder to
                    // other rows. NO_POSITION drops the tap.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    NavbarCategoryList activity = (NavbarCategoryList) listener;
                    // This is the same test that decides the lock icon in onBindViewHolder, so the
                    // lock shown and the tap's result agree.
                    if (position >= FREE_CATEGORIES && !isPro) {
                        activity.startActivity(new Intent(activity, GoProActivity.class));
                        // Finishing the list means that going back from GoProActivity does not
                        // return to it.
                        activity.finish();
                        return;
                    }
                    int value = position + 2;
                    Intent intent = new Intent(activity, NavbarPickerActivity.class);
                    // The picker receives the category's name, not its value, plus the image count
                    // for that value.
                    intent.putExtra("NAV_CATEGORY_EXTRA", NavEnumHelper.categoryName(value));
                    intent.putExtra("NAV_CATEGORY_COUNT_EXTRA", NavFeatureMapper.imageCount(value));
                    activity.startActivity(intent);
                }
            });
        }
    }
}
