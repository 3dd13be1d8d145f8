/*
 * Class tag named "Yoga" that passes a string resource and the pilates drawable resource to the
 * base class, shared as one static instance.
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class YogaTag extends TranslatableText {
    public static final YogaTag instance = new YogaTag("Yoga", R.string.class_tag_yoga, R.drawable.class_tag_pilates);

    public YogaTag(String name, int textRes, int iconRes) {
        super(name, textRes, iconRes);
    }

    /**
     * All YogaTag objects compare equal by type alone, matching the constant hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof YogaTag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1987150294;
    }

    @Override
    public final String toString() {
        return "Yoga";
    }
}
