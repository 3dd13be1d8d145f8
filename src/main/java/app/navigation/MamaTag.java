/*
 * Class tag "Mama" linking its label string resource to the mothers drawable, shared as INSTANCE.
 * Equality is by class only, so the name and resources do not affect it; toString returns "Mama".
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class MamaTag extends TranslatableText {
    public static final MamaTag INSTANCE = new MamaTag("Mama", R.string.class_tag_mama, R.drawable.class_tag_mothers);
    public MamaTag(String name, int labelRes, int iconRes) {
        super(name, labelRes, iconRes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof MamaTag;
    }

    @Override
    public int hashCode() {
        return -1987521054;
    }

    @Override
    public String toString() {
        return "Mama";
    }
}
