/*
 * Defines a class tag labelled Pilates that ties its name to a string resource for its text and a
 * drawable resource for its icon. Any two instances compare equal under one fixed hash code.
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class PilatesClassTag extends TranslatableText {
    public static final PilatesClassTag PILATES = new PilatesClassTag("Pilates", R.string.class_tag_pilates, R.drawable.class_tag_pilates);

    public PilatesClassTag(String name, int textRes, int iconRes) {
        super(name, textRes, iconRes);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof PilatesClassTag);
    }

    public int hashCode() {
        return -1224808902;
    }

    public String toString() {
        return "Pilates";
    }
}
