/*
 * Class tag "Cardio" tying a label string resource to the default tag drawable, shared via
 * INSTANCE. Equality is by class alone, and toString returns the tag name "Cardio".
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class CardioTag extends TranslatableText {
    public static final CardioTag INSTANCE = new CardioTag("Cardio", R.string.class_tag_cardio, R.drawable.class_tag_default);
    public CardioTag(String name, int labelRes, int iconRes) {
        super(name, labelRes, iconRes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof CardioTag;
    }

    @Override
    public int hashCode() {
        return 966577520;
    }

    @Override
    public String toString() {
        return "Cardio";
    }
}
