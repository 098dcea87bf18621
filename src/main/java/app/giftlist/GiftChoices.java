package app.giftlist;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import app.giftchoice.GiftChoice;
import app.mapping.NavFeatureMapper;

import java.util.ArrayList;

/**
 * The daily gift's choices: one per background category, ART (2) to NATURE (9), each with a pro
 * icon style and its theme name. The image counts come from the shared pack table.
 */
public final class GiftChoices extends ArrayList<GiftChoice> {
    public GiftChoices() {
        super();

        addChoice(2, 7, R.string.gift_theme_art);
        addChoice(3, 15, R.string.gift_theme_fire);
        addChoice(4, 23, R.string.gift_theme_city);
        addChoice(5, 31, R.string.gift_theme_design);
        addChoice(6, 39, R.string.gift_theme_gradient);
        addChoice(7, 47, R.string.gift_theme_ocean);
        addChoice(8, 55, R.string.gift_theme_space);
        addChoice(9, 63, R.string.gift_theme_nature);
    }

    private void addChoice(int category, int style, int name) {
        add(new GiftChoice(category, NavFeatureMapper.imageCount(category), style, name));
    }
}
