/*
 * AppOutput subtype with no fields. Every instance equals every other, hashes to 1231 and prints a
 * constant true flag.
 */
package app.output;

public final class SaveFacebookLoginDialogShown extends AppOutput {
@Override
    public final boolean equals(Object other) {
        if (this != other) {
            // The Boolean.TRUE term always holds, so only the class check decides.
            return other instanceof SaveFacebookLoginDialogShown && Boolean.TRUE.equals(Boolean.TRUE);
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.TRUE.hashCode();
    }
    @Override
    public String toString(){
        return "SaveFacebookLoginDialogShown(facebookLoginDialogShown="+Boolean.TRUE+")";
    }

}
