/*
 * Static helpers that convert between numeric codes starting at 1 and constant names, plus a
 * SqlStore function that reports whether a query returned any rows. categoryName and
 * categoryValueOf are inverses of each other.
 */
package app.transport;

import android.database.Cursor;

import app.palette.PaletteList;
import app.persistence.SqlStore;

public final class NavEnumHelper implements SqlStore.Function {
    /**
     * Takes a Cursor and yields a Boolean: true when it has at least one row, false for an empty
     * result.
     */
    @Override
    public Object apply(Object obj) {
        return ((Cursor)obj).getCount() > 0;
    }

    public static void addFour(PaletteList list, String a, String b, String c, String d) {
        list.add(a); list.add(b); list.add(c); list.add(d);
    }
    /**
     * Example: ("a", 3, "-", 7) yields "a3-7".
     */
    public static String joinMixed(String prefix, int number, String sep, int otherNumber) {
        return new StringBuilder(prefix).append(number).append(sep).append(otherNumber).toString();
    }


    /**
     * Codes 1 to 9 map to names; any other code reaches throw null, which throws a
     * NullPointerException.
     */
    public static String categoryName(int value) {
        if (value == 2) return "ART";
        if (value == 3) return "FIRE";
        if (value == 4) return "CITY";
        if (value == 5) return "DESIGN";
        if (value == 6) return "GRADIENT";
        if (value == 7) return "OCEAN";
        if (value == 8) return "SPACE";
        if (value == 9) return "NATURE";
        if (value == 1) return "NONE";
        throw null;
    }

    /**
     * Only codes 1 and 2 are mapped; any other code throws a NullPointerException via throw null.
     */
    public static String layoutName(int value) {
        if (value == 1) return "NAVIGATION_LAYOUT";
        if (value == 2) return "FEATURE_LAYOUT";
        throw null;
    }

    /**
     * Unlike the other two mappings, an unknown code returns the literal string "null" instead of
     * throwing.
     */
    public static String alignmentName(int value) {
        if (value == 1) return "UNKNOWN";
        if (value == 2) return "HORIZONTAL_DIMENSION";
        if (value == 3) return "VERTICAL_DIMENSION";
        if (value == 4) return "LEFT";
        if (value == 5) return "RIGHT";
        if (value == 6) return "TOP";
        if (value == 7) return "BOTTOM";
        if (value == 8) return "BASELINE";
        return "null";
    }

    /**
     * Inverse of categoryName, so "ART" gives 2. Matching is case-sensitive. A null name throws
     * NullPointerException, and any unrecognised name throws IllegalArgumentException.
     */
    public static int categoryValueOf(String name) {
        if (name == null) throw new NullPointerException("Name is null");
        if (name.equals("NONE")) return 1;
        if (name.equals("ART")) return 2;
        if (name.equals("FIRE")) return 3;
        if (name.equals("CITY")) return 4;
        if (name.equals("DESIGN")) return 5;
        if (name.equals("GRADIENT")) return 6;
        if (name.equals("OCEAN")) return 7;
        if (name.equals("SPACE")) return 8;
        if (name.equals("NATURE")) return 9;
        throw new IllegalArgumentException("No enum constant com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.navcustomization.navbg.NavBgCategories.".concat(name));
    }

}
