/*
 * Class tag named "TenisSquash" that hands the base class a string resource and a drawable
 * resource, shared as one static instance.
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class TennisSquashTag extends TranslatableText {
    public static final TennisSquashTag instance = new TennisSquashTag("TenisSquash", R.string.class_tag_tennis_squash, R.drawable.class_tag_tennis);

    public TennisSquashTag(String name, int textRes, int iconRes) {
        super(name, textRes, iconRes);
    }

    /**
     * Equality checks only the type, whatever name or resources an instance holds, consistent with
     * the constant hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TennisSquashTag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1314423732;
    }

    @Override
    public final String toString() {
        return "TennisSquash";
    }
}
