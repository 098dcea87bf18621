package app.palette;

/**
 * One colour scheme of the bars: background colour, icon tint and ripple (hover) colour, each a
 * "#RRGGBB" string.
 */
public final class ColorPreferences {

    public String color;

    public String tint;

    public String hover;

    public ColorPreferences(String color, String tint, String hover) {

        this.color = color;
        this.tint = tint;
        this.hover = hover;

    }

}
