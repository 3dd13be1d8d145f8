/*
 * Class tag "Kids" linking its label string resource to the kids drawable, shared as INSTANCE.
 * Every KidsTag equals every other and hashes to one constant; toString gives "Kids".
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class KidsTag extends TranslatableText {
    public static final KidsTag INSTANCE = new KidsTag("Kids", R.string.class_tag_kids, R.drawable.class_tag_kids);
    public KidsTag(String name, int labelRes, int iconRes) {
        super(name, labelRes, iconRes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof KidsTag;
    }

    @Override
    public int hashCode() {
        return -1987573209;
    }

    @Override
    public String toString() {
        return "Kids";
    }
}
