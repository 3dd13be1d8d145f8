/*
 * Class tag "Dance" pairing its own label string with the fitness drawable, shared as INSTANCE.
 * Any DanceTag equals any other whatever resources it holds, and toString gives "Dance".
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class DanceTag extends TranslatableText {
    public static final DanceTag INSTANCE = new DanceTag("Dance", R.string.class_tag_dance, R.drawable.class_tag_fitness);
    public DanceTag(String name, int labelRes, int iconRes) {
        super(name, labelRes, iconRes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof DanceTag;
    }

    @Override
    public int hashCode() {
        return -1491921095;
    }

    @Override
    public String toString() {
        return "Dance";
    }
}
