/*
 * Holds one shared TranslatableText tag, INSTANCE, built once with key "MartialArts", the
 * class_tag_martial_arts string resource and the class_tag_martial_arts drawable.
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class MartialArtsTag extends TranslatableText {
    public static final MartialArtsTag INSTANCE;

    public String toString() {
        return "MartialArts";
    }

    /**
     * Compares by class only, so every MartialArtsTag equals INSTANCE whatever key or resources it
     * was built with; the fixed hashCode agrees.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof MartialArtsTag);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 900282964;
    }

    public MartialArtsTag(String key, int textRes, int iconRes) {
        super(key, textRes, iconRes);
    }

    static {
        MartialArtsTag martialArtsTag = new MartialArtsTag("MartialArts", R.string.class_tag_martial_arts, R.drawable.class_tag_martial_arts);
        INSTANCE = martialArtsTag;
    }
}
