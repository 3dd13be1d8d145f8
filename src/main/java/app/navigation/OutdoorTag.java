/*
 * Holds one shared TranslatableText tag, INSTANCE, built once with key "Outdoor", the
 * class_tag_outdoor string resource and the class_tag_outdoor drawable.
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class OutdoorTag extends TranslatableText {
    public static final OutdoorTag INSTANCE;

    public String toString() {
        return "Outdoor";
    }

    /**
     * Class-only equality with a fixed hashCode, so every OutdoorTag counts as the same tag
     * whatever it was built with.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof OutdoorTag);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -1761289726;
    }

    public OutdoorTag(String key, int textRes, int iconRes) {
        super(key, textRes, iconRes);
    }

    static {
        OutdoorTag outdoorTag = new OutdoorTag("Outdoor", R.string.class_tag_outdoor, R.drawable.class_tag_outdoor);
        INSTANCE = outdoorTag;
    }
}
