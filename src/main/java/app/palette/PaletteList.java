/*
 * Builds an ordered list of colour strings in #RRGGBB form when constructed. The constructor feeds
 * the strings to NavEnumHelper.addFour in groups of four, passing this list as the target, then
 * appends one last string with add. Index order follows call order, so inserting or moving a group
 * shifts the index of every later colour. As an ArrayList, the result stays mutable after
 * construction, and each new instance rebuilds it from scratch.
 */
package app.palette;

import app.transport.NavEnumHelper;

import java.util.ArrayList;

/**
 * Entries are uppercase hex strings and ArrayList lookups use String.equals, so
 * contains("#ffffff") is false even though "#FFFFFF" is present.
 */
public final class PaletteList extends ArrayList<String> {
    public PaletteList() {

        // If addFour appends its four arguments in order, index 0 is "#FFFFFF" and the 74 grouped
        // calls plus the final add give 297 entries.
        NavEnumHelper.addFour(this, "#FFFFFF", "#000000", "#D3D3D3", "#264653");
        NavEnumHelper.addFour(this, "#2A9D8F", "#E9C46A", "#F4A261", "#E76F51");
        NavEnumHelper.addFour(this, "#FF5252", "#FB7A5B", "#F39E43", "#E7BE00");
        NavEnumHelper.addFour(this, "#28BF4E", "#01C4A4", "#00ACEE", "#3D5CB7");
        NavEnumHelper.addFour(this, "#7A4BB3", "#AA6CD8", "#EB78C6", "#7E8892");
        // Several strings here repeat later in the list: "#C51162" in a later group, "#0277BD" and
        // "#01579B" together further down, and "#757575" near the end, so indexOf on them returns
        // the earlier position and lastIndexOf the later one.
        NavEnumHelper.addFour(this, "#C51162", "#0277BD", "#01579B", "#757575");
        // "#000000" here repeats the second string of the first group, and "#616161" and "#424242"
        // recur near the end, so a caller that counts or deduplicates entries sees fewer distinct
        // colours than list positions.
        NavEnumHelper.addFour(this, "#616161", "#424242", "#000000", "#FFEBEE");
        NavEnumHelper.addFour(this, "#FFCDD2", "#EF9A9A", "#E57373", "#EF5350");
        NavEnumHelper.addFour(this, "#F44336", "#E53935", "#D32F2F", "#C62828");
        NavEnumHelper.addFour(this, "#B71C1C", "#FF8A80", "#EE5D62", "#FF1744");
        NavEnumHelper.addFour(this, "#EB0C23", "#D50000", "#FCE4EC", "#F8BBD0");
        NavEnumHelper.addFour(this, "#F48FB1", "#F06292", "#EC407A", "#E91E63");
        NavEnumHelper.addFour(this, "#D81B60", "#C2185B", "#AD1457", "#880E4F");
        NavEnumHelper.addFour(this, "#FF80AB", "#FF4081", "#F50057", "#DC085C");
        NavEnumHelper.addFour(this, "#C51162", "#F3E5F5", "#E1BEE7", "#CE93D8");
        NavEnumHelper.addFour(this, "#BA68C8", "#AB47BC", "#9C27B0", "#8E24AA");
        NavEnumHelper.addFour(this, "#7B1FA2", "#6A1B9A", "#4A148C", "#EA80FC");
        NavEnumHelper.addFour(this, "#E040FB", "#D500F9", "#BF00FC", "#AA00FF");
        NavEnumHelper.addFour(this, "#EDE7F6", "#D1C4E9", "#B39DDB", "#9575CD");
        NavEnumHelper.addFour(this, "#7E57C2", "#673AB7", "#5E35B1", "#512DA8");
        NavEnumHelper.addFour(this, "#4527A0", "#311B92", "#B388FF", "#7C4DFF");
        NavEnumHelper.addFour(this, "#651FFF", "#630FF4", "#6200EA", "#E8EAF6");
        NavEnumHelper.addFour(this, "#C5CAE9", "#9FA8DA", "#7986CB", "#5C6BC0");
        NavEnumHelper.addFour(this, "#3F51B5", "#3949AB", "#303F9F", "#283593");
        NavEnumHelper.addFour(this, "#1A237E", "#8C9EFF", "#536DFE", "#3D5AFE");
        NavEnumHelper.addFour(this, "#3654FE", "#304FFE", "#E3F2FD", "#BBDEFB");
        NavEnumHelper.addFour(this, "#90CAF9", "#64B5F6", "#42A5F5", "#2196F3");
        NavEnumHelper.addFour(this, "#1E88E5", "#1976D2", "#1565C0", "#0D47A1");
        NavEnumHelper.addFour(this, "#82B1FF", "#448AFF", "#2979FF", "#296DFF");
        NavEnumHelper.addFour(this, "#2962FF", "#E1F5FE", "#B3E5FC", "#81D4FA");
        NavEnumHelper.addFour(this, "#4FC3F7", "#29B6F6", "#03A9F4", "#039BE5");
        NavEnumHelper.addFour(this, "#0288D1", "#0277BD", "#01579B", "#80D8FF");
        NavEnumHelper.addFour(this, "#40C4FF", "#00B0FF", "#00A0F4", "#0091EA");
        NavEnumHelper.addFour(this, "#E0F7FA", "#B2EBF2", "#80DEEA", "#4DD0E1");
        NavEnumHelper.addFour(this, "#26C6DA", "#00BCD4", "#00ACC1", "#0097A7");
        NavEnumHelper.addFour(this, "#00838F", "#006064", "#84FFFF", "#18FFFF");
        NavEnumHelper.addFour(this, "#00E5FF", "#00CEE9", "#00B8D4", "#E0F2F1");
        NavEnumHelper.addFour(this, "#B2DFDB", "#80CBC4", "#4DB6AC", "#26A69A");
        NavEnumHelper.addFour(this, "#009688", "#00897B", "#00796B", "#00695C");
        NavEnumHelper.addFour(this, "#004D40", "#A7FFEB", "#64FFDA", "#1DE9B6");
        NavEnumHelper.addFour(this, "#0ED3AD", "#00BFA5", "#E8F5E9", "#C8E6C9");
        NavEnumHelper.addFour(this, "#A5D6A7", "#81C784", "#66BB6A", "#4CAF50");
        NavEnumHelper.addFour(this, "#43A047", "#388E3C", "#2E7D32", "#1B5E20");
        NavEnumHelper.addFour(this, "#B9F6CA", "#69F0AE", "#00E676", "#00D764");
        NavEnumHelper.addFour(this, "#00C853", "#F1F8E9", "#DCEDC8", "#C5E1A5");
        NavEnumHelper.addFour(this, "#AED581", "#9CCC65", "#8BC34A", "#7CB342");
        NavEnumHelper.addFour(this, "#689F38", "#558B2F", "#33691E", "#CCFF90");
        NavEnumHelper.addFour(this, "#B2FF59", "#76FF03", "#6DEE0D", "#64DD17");
        NavEnumHelper.addFour(this, "#F9FBE7", "#F0F4C3", "#E6EE9C", "#DCE775");
        NavEnumHelper.addFour(this, "#D4E157", "#CDDC39", "#C0CA33", "#AFB42B");
        // The list keeps no record of which call added an entry, so group boundaries are lost once
        // construction ends and only each string's flat position remains.
        NavEnumHelper.addFour(this, "#9E9D24", "#827717", "#F4FF81", "#EEFF41");
        NavEnumHelper.addFour(this, "#C6FF00", "#B9F400", "#AEEA00", "#FFFDE7");
        NavEnumHelper.addFour(this, "#FFF9C4", "#FFF59D", "#FFF176", "#FFEE58");
        NavEnumHelper.addFour(this, "#FFEB3B", "#FDD835", "#FBC02D", "#F9A825");
        NavEnumHelper.addFour(this, "#F57F17", "#FFFF8D", "#FFFF00", "#FFEA00");
        NavEnumHelper.addFour(this, "#FFE000", "#FFD600", "#FFF8E1", "#FFECB3");
        NavEnumHelper.addFour(this, "#FFE082", "#FFD54F", "#FFCA28", "#FFC107");
        NavEnumHelper.addFour(this, "#FFB300", "#FFA000", "#FF8F00", "#FF6F00");
        NavEnumHelper.addFour(this, "#FFE57F", "#FFD740", "#FFC400", "#FFB700");
        NavEnumHelper.addFour(this, "#FFAB00", "#FFF3E0", "#FFE0B2", "#FFCC80");
        NavEnumHelper.addFour(this, "#FFB74D", "#FFA726", "#FF9800", "#FB8C00");
        NavEnumHelper.addFour(this, "#F57C00", "#EF6C00", "#E65100", "#FFD180");
        NavEnumHelper.addFour(this, "#FFAB40", "#FF9100", "#FF7E00", "#FF6D00");
        NavEnumHelper.addFour(this, "#FBE9E7", "#FFCCBC", "#FFAB91", "#FF8A65");
        NavEnumHelper.addFour(this, "#FF7043", "#FF5722", "#F4511E", "#E64A19");
        NavEnumHelper.addFour(this, "#D84315", "#BF360C", "#FF9E80", "#FF6E40");
        NavEnumHelper.addFour(this, "#FF3D00", "#ED3400", "#DD2C00", "#EFEBE9");
        NavEnumHelper.addFour(this, "#D7CCC8", "#BCAAA4", "#A1887F", "#8D6E63");
        NavEnumHelper.addFour(this, "#795548", "#6D4C41", "#5D4037", "#4E342E");
        NavEnumHelper.addFour(this, "#3E2723", "#FAFAFA", "#F5F5F5", "#EEEEEE");
        NavEnumHelper.addFour(this, "#E0E0E0", "#BDBDBD", "#9E9E9E", "#757575");
        NavEnumHelper.addFour(this, "#616161", "#424242", "#212121", "#ECEFF1");
        NavEnumHelper.addFour(this, "#CFD8DC", "#B0BEC5", "#90A4AE", "#78909C");
        NavEnumHelper.addFour(this, "#607D8B", "#546E7A", "#455A64", "#37474F");
        // The last colour is added on its own because it is left over after the groups of four; it
        // sits at the final index, 296 if every group added four.
        add("#263238");
    }
}
