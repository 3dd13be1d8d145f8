/*
 * Defines a class tag labelled Strength that pairs its name with a string resource for its text
 * and a drawable resource for its icon. Every instance compares equal to every other under one
 * fixed hash code.
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class StrengthClassTag extends TranslatableText {
    public static final StrengthClassTag STRENGTH = new StrengthClassTag("Strength", R.string.class_tag_strength, R.drawable.class_tag_strength);

    public StrengthClassTag(String name, int textRes, int iconRes) {
        super(name, textRes, iconRes);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof StrengthClassTag);
    }

    public int hashCode() {
        return -1327975685;
    }

    public String toString() {
        return "Strength";
    }
}
