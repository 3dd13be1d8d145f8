/*
 * Defines the single Aerobics class tag; its name, label string resource and fitness icon drawable
 * are handed to TranslatableText.
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class AerobicsClassTag extends TranslatableText {
    public static final AerobicsClassTag AEROBICS = new AerobicsClassTag("Aerobics", R.string.class_tag_aerobics, R.drawable.class_tag_fitness);

    /**
     * Equality depends on the type alone, so any two instances compare equal; the constant hash
     * keeps that consistent.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof AerobicsClassTag;

    }


    public final int hashCode() {
        return 1242402450;
    }

    public final String toString() {
        return "Aerobics";
    }

    public AerobicsClassTag(String name, int labelRes, int iconRes) {
        super(name, labelRes, iconRes);
    }
}
