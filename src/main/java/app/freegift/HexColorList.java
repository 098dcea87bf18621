/*
 * A list of two hex color strings, white then black.
 */
package app.freegift;

import java.util.ArrayList;

public final class HexColorList extends ArrayList<String> {
    public HexColorList() {
        super();

        this.add("#FFFFFF");
        this.add("#000000");
    }
}
