/*
 * Class tag named "Wellness", built from a string resource and the meditation drawable resource
 * passed to the base class, shared as one static instance.
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class WellnessTag extends TranslatableText {
    public static final WellnessTag instance = new WellnessTag("Wellness", R.string.class_tag_wellness, R.drawable.class_tag_meditation);

    public WellnessTag(String name, int textRes, int iconRes) {
        super(name, textRes, iconRes);
    }

    /**
     * Equality tests only the type, and the fixed hashCode agrees with it.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WellnessTag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 755332831;
    }

    @Override
    public final String toString() {
        return "Wellness";
    }
}
