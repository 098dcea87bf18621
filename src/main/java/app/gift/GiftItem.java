package app.gift;

/**
 * One daily gift: a background image of a category, the icon tint, icon style and the date it
 * was unlocked. Stored as JSON under UNLOCKED_GIFT_PREF.
 */
public final class GiftItem {

    public int category;

    public String imagePath;

    public String color;

    public int opacity;

    public int style;

    public String date;

    public int index;

    // string resource id of the theme name
    public int name;

}
