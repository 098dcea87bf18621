package app.giftchoice;

/**
 * One possible daily gift: a background category with its image count, an icon style and the
 * string resource id of the theme name.
 */
public final class GiftChoice {

    public final int category;

    public final int variantCount;

    public final int style;

    public final int name;

    public GiftChoice(int category, int variantCount, int style, int name) {
        this.category = category;
        this.variantCount = variantCount;
        this.style = style;
        this.name = name;
    }

}
