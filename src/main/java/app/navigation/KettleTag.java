/*
 * Class tag "Kettle" with its own label string resource and the kettle drawable, shared as
 * INSTANCE. equals checks only the class, so resource values play no part, and toString returns
 * "Kettle".
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class KettleTag extends TranslatableText {
    public static final KettleTag INSTANCE = new KettleTag("Kettle", R.string.class_tag_kettle, R.drawable.class_tag_kettle);
    public KettleTag(String name, int labelRes, int iconRes) {
        super(name, labelRes, iconRes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof KettleTag;
    }

    @Override
    public int hashCode() {
        return 1199379853;
    }

    @Override
    public String toString() {
        return "Kettle";
    }
}
