/*
 * Holds one shared TranslatableText tag, INSTANCE, built once with key "MatrialArts", the
 * class_tag_martial_arts string resource and the class_tag_martial_arts drawable.
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class MartialArtsAltTag extends TranslatableText {
    public static final MartialArtsAltTag INSTANCE;

    public String toString() {
        return "MatrialArts";
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof MartialArtsAltTag);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -1905279336;
    }

    public MartialArtsAltTag(String key, int textRes, int iconRes) {
        super(key, textRes, iconRes);
    }

    static {
        // Uses the same string and drawable resources as MartialArtsTag, so both show the same
        // text and icon while their keys and toString values differ.
        MartialArtsAltTag martialArtsAltTag = new MartialArtsAltTag("MatrialArts", R.string.class_tag_martial_arts, R.drawable.class_tag_martial_arts);
        INSTANCE = martialArtsAltTag;
    }
}
