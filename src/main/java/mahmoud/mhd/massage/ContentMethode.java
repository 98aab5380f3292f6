/*
 * Builds one string per entry of R.array.decorations by putting the given text in place of every
 * %s, in array order; a style without %s comes back unchanged.
 */
package mahmoud.mhd.massage;

import android.content.Context;

import java.util.ArrayList;

/**
 * Decorates a text in each style of the decorations array, where %s marks the text.
 */
public class ContentMethode {
    private final Context context;

    public ContentMethode(Context context) {
        this.context = context;
    }

    public ArrayList<String> setDataName(String text) {
        ArrayList<String> list = new ArrayList<>();
        for (String style : context.getResources().getStringArray(R.array.decorations)) {
            list.add(style.replace("%s", text));
        }
        return list;
    }
}
