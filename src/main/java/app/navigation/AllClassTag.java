/*
 * Defines the All class tag and passes its name, label string resource and default icon drawable
 * to TranslatableText.
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class AllClassTag extends TranslatableText {
    public static final AllClassTag ALL = new AllClassTag("All", R.string.class_tag_all, R.drawable.class_tag_default);

    /**
     * Any AllClassTag equals any other; the fixed hash below matches that rule.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof AllClassTag;

    }


    public final int hashCode() {
        return 490064551;
    }

    public final String toString() {
        return "All";
    }

    public AllClassTag(String name, int labelRes, int iconRes) {
        super(name, labelRes, iconRes);
    }
}
