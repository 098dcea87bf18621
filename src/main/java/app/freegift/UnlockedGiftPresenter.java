/*
 * Builds the unlocked-gift screen and holds the state its listeners share. For background, icon
 * and tint it keeps a saved value from the SMART_NAVIGATION preferences and a pending value that
 * starts at the gift's. The three checkboxes swap each pending value between the gift's and the
 * saved one through setBackground, setIcon and applyColor, which also redraw the preview.
 * ApplyClickListener later writes only the pending values that differ from the saved ones.
 * Construction also stores the gift as JSON under UNLOCKED_GIFT_PREF.
 */
package app.freegift;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.SmartNavPrefs;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.gift.FreeGiftActivity;

import app.navbar.NavUtils;
import app.palette.ColorPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ImageViewCompat;

import app.gift.GiftItem;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.StringWriter;

// The free gift's presenter holds the data for an unlocked gift.
public final class UnlockedGiftPresenter {
    public final AppCompatActivity activity;
    public final GiftItem gift;
    /**
     * Read from SmartNavPrefs at construction; ApplyClickListener compares against its tint and
     * reuses its color and hover.
     */
    public final ColorPreferences originalTheme;
    /**
     * Copies color and hover from originalTheme but takes its tint from the gift; applyColor
     * overwrites that tint.
     */
    public final ColorPreferences currentTheme;
    /**
     * Read from NAVBAR_ICON_ID, 0 when the key is missing.
     */
    public final int savedIconId;
    /**
     * Read from BG_ACTIVE_PREF; null when no background is stored.
     */
    public final String savedBackgroundPath;
    /**
     * Pending values; they start at the gift's image path and style and change only through
     * setBackground and setIcon.
     */
    public String backgroundPath;
    public int iconId;

    public final GiftHost host;

    public TextView themeNameText;
    public CheckBox iconCheckbox;
    public CheckBox backgroundCheckbox;
    public CheckBox iconColorCheckbox;
    public ImageView backIcon;
    public ImageView homeIcon;
    public ImageView recentIcon;
    public ImageView giftImage;
    public LinearLayout iconContainer;
    public Button applyButton;
    public Button skipButton;

    /**
     * Views are looked up by id, so the unlocked layout must already be in the activity.
     */
    public UnlockedGiftPresenter(GiftItem gift, FreeGiftActivity host, FreeGiftActivity activity) {
        Gson gson;

        this.activity = activity;
        this.gift = gift;
        this.host = host;
        this.originalTheme = SmartNavPrefs.getColorScheme(activity);
        this.currentTheme = new ColorPreferences(originalTheme.color, gift.color, originalTheme.hover);
        String activePath = activity.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).getString("BG_ACTIVE_PREF", null);
        this.savedBackgroundPath = activePath;
        this.backgroundPath = gift.imagePath;
        this.savedIconId = activity.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).getInt("NAVBAR_ICON_ID", 0);
        this.iconId = gift.style;

        this.themeNameText = (TextView) activity.findViewById(R.id.free_gift_unlocked_theme_name);
        this.iconCheckbox = (CheckBox) activity.findViewById(R.id.apply_icon_checkbox);
        this.backgroundCheckbox = (CheckBox) activity.findViewById(R.id.apply_background_checkbox);
        this.iconColorCheckbox = (CheckBox) activity.findViewById(R.id.apply_icon_color_checkbox);
        this.backIcon = (ImageView) activity.findViewById(R.id.free_gift_back);
        this.homeIcon = (ImageView) activity.findViewById(R.id.free_gift_home);
        this.recentIcon = (ImageView) activity.findViewById(R.id.free_gift_recent);
        this.giftImage = (ImageView) activity.findViewById(R.id.gift_placeholder);
        this.iconContainer = (LinearLayout) activity.findViewById(R.id.free_gift_unlocked_icon_container);
        this.applyButton = (Button) activity.findViewById(R.id.apply_gift);
        this.skipButton = (Button) activity.findViewById(R.id.skip_gift);

        String pref = SmartNavPrefs.getBackButtonPreference(activity);

        // With the back button on the right, children A, B, C are re-added as C, B, A. The catch
        // swallows any failure so the rest of the screen still builds.
        if (pref.equals("RIGHT")) {
            try {
                // Reverse the order of the icons
                View firstView, middleView, lastView;
                firstView = this.iconContainer.getChildAt(0);
                middleView = this.iconContainer.getChildAt(1);
                lastView = this.iconContainer.getChildAt(2);

                this.iconContainer.removeAllViews();

                this.iconContainer.addView(lastView);
                this.iconContainer.addView(middleView);
                this.iconContainer.addView(firstView);
            } catch (Exception e) {
                // Do nothing
            }
        }

        // gift.name is read as a string resource id.
        this.themeNameText.setText(activity.getResources().getString(gift.name));

        // setBackground, setIcon and applyColor below change no checkbox, so these listeners don't
        // fire during setup.
        this.backgroundCheckbox.setOnCheckedChangeListener(new BackgroundCheckedListener(this));
        this.iconCheckbox.setOnCheckedChangeListener(new IconCheckedListener(this));
        this.iconColorCheckbox.setOnCheckedChangeListener(new ColorCheckedListener(this));

        this.applyButton.setOnClickListener(new ApplyClickListener(this));
        this.skipButton.setOnClickListener(new SkipClickListener(this));

        // Set icons and color
        setBackground(gift.imagePath);
        // The preview starts with every gift value, matching the pending fields set above.
        setIcon(gift.style);
        applyColor(gift.color);

        SharedPreferences.Editor prefEditor = activity.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE).edit();
        String json = null;
        if (gift != null) {
            gson = new Gson();

            StringWriter stringWriter = new StringWriter();
            try {
                JsonWriter writer = new JsonWriter(stringWriter);
                // HTML escaping follows the Gson instance's setting, leniency is off, and null
                // fields of GiftItem are left out of the JSON.
                writer.setHtmlSafe(gson.htmlSafe());
                writer.setLenient(false);
                writer.setSerializeNulls(false);

                gson.toJson(gift, GiftItem.class, writer);
                json = stringWriter.toString();
            } catch (JsonIOException e) {
                // toJson already wraps an IOException in the unchecked JsonIOException.
                throw e;
            }
        }
        prefEditor.putString("UNLOCKED_GIFT_PREF", json);
        prefEditor.apply();
    }

    /**
     * Records the pending icon id and redraws the three preview buttons through
     * NavUtils.applyButtonIcons.
     */
    public final void setIcon(int id) {
        this.iconId = id;
        NavUtils.applyButtonIcons(id, this.backIcon, this.homeIcon, this.recentIcon, true, this.activity);
    }

    /**
     * Stores the tint that ApplyClickListener compares with originalTheme.tint, then tints all
     * three preview icons. Color.parseColor accepts forms like "#RRGGBB", so "#FFFFFF" gives
     * opaque white. It throws IllegalArgumentException for text it can't parse.
     */
    public final void applyColor(String color) {
        this.currentTheme.tint = color;
        int finalColor = Color.parseColor(color);
        ImageViewCompat.setImageTintList(this.backIcon, ColorStateList.valueOf(finalColor));
        ImageViewCompat.setImageTintList(this.homeIcon, ColorStateList.valueOf(finalColor));
        ImageViewCompat.setImageTintList(this.recentIcon, ColorStateList.valueOf(finalColor));
    }

    /**
     * Records the pending path and previews that file. A null path, as when unchecking with no
     * saved background, clears the image and fills the view with originalTheme's color instead.
     */
    public final void setBackground(String path) {
        this.backgroundPath = path;

        if (path != null) {
            this.giftImage.setImageURI(Uri.fromFile(new File(path)));
        } else {
            this.giftImage.setImageURI(null);
            this.giftImage.setBackgroundColor(Color.parseColor(originalTheme.color));
        }
    }
}
