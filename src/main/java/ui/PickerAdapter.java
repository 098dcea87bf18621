/*
 * Supplies one RecyclerView row per background image of a downloaded pack and decodes each image
 * from disk when its row is bound. pathOf maps a row index to its file, and both binding and the
 * click handler use it, so a row and its file always share the same index. A tap writes the row
 * and path into the picker activity's fields. It calls applyBackground only while the activity's
 * isPendingSelection flag is clear.
 */
package ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.SmartNavPrefs;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.navbg.NavbarPickerActivity;

/**
 * The backgrounds of one fetched pack: row i shows folder/nav_bg_<category>_<i>.jpg. The row at
 * selectedId is highlighted only while this category is the saved one.
 */
public final class PickerAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final int count;
    public final Listener listener;
    public final String folder;
    public final String category;
    /**
     * This is read on every bind and never changed here, so after a caller changes it only rebound
     * rows show the new highlight.
     */
    public int selectedId;

    /**
     * Declares no methods; the listener must be the NavbarPickerActivity that applies the pick.
     */
    public interface Listener {
    }

    public PickerAdapter(Context context, int count, Listener listener, int selectedId, String folder, String category) {
        this.context = context;
        this.count = count;
        this.listener = listener;
        this.selectedId = selectedId;
        this.folder = folder;
        this.category = category;
    }

    /**
     * With folder "/data/packs", category "dark" and position 3 this gives
     * "/data/packs/nav_bg_dark_3.jpg", since File.separator is "/" on Android.
     */
    public final String pathOf(int position) {
        return folder + File.separator + "nav_bg_" + category + "_" + position + ".jpg";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_bg_picker_item, parent, false);
        return new PickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PickerViewHolder vh = (PickerViewHolder) holder;
        // This decodes on the UI thread during bind; decodeFile returns null for a missing or
        // unreadable file, which leaves the image empty.
        vh.imageView.setImageBitmap(BitmapFactory.decodeFile(pathOf(position)));
        // The saved category is read from preferences on every bind and compared ignoring case; a
        // null saved value gives false, so no row is highlighted.
        boolean selected = position == selectedId && category.equalsIgnoreCase(SmartNavPrefs.getNavBarBgCategory(context));
        // Both branches set a color because a recycled holder would otherwise keep the highlight
        // of the row it showed before.
        vh.itemView.setBackgroundColor(selected ? context.getResources().getColor(R.color.custom_icon_picked) : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public final class PickerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public PickerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.nav_bg_picker_image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    NavbarPickerActivity activity = (NavbarPickerActivity) listener;
                    // As in the other pickers, the latest tap is kept while an apply is under way.
                    activity.selectedId = position;
                    activity.selectedPath = pathOf(position);
                    // Only a tap made while no apply is pending calls applyBackground, using the
                    // path just stored; isPendingSelection has to be cleared elsewhere before a
                    // later tap can start another apply.
                    if (!activity.isPendingSelection) {
                        activity.isPendingSelection = true;
                        activity.applyBackground(activity.selectedPath);
                    }
                }
            });
        }
    }
}
