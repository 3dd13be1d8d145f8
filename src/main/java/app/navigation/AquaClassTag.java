/*
 * Defines the Aqua class tag, which reuses the swimming icon drawable alongside its own label
 * string resource.
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class AquaClassTag extends TranslatableText {
    public static final AquaClassTag AQUA = new AquaClassTag("Aqua", R.string.class_tag_aqua, R.drawable.class_tag_swimming);

    /**
     * Type-only equality: every instance equals AQUA, and hashCode returns one constant to match.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof AquaClassTag;

    }


    public final int hashCode() {
        return -1987862922;
    }

    public final String toString() {
        return "Aqua";
    }

    public AquaClassTag(String name, int labelRes, int iconRes) {
        super(name, labelRes, iconRes);
    }
}
