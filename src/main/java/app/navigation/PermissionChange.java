/*
 * Immutable pair of a permission and whether it was granted, with value equality over both fields.
 */
package app.navigation;

import com.talsatro.nortevan.util.Permission;

@SuppressWarnings({"ClassCanBeRecord", "NullableProblems"})
public final class PermissionChange {
    public final Permission permission;
    public final boolean granted;

    public PermissionChange(Permission permission, boolean granted) {
        this.permission = permission;
        this.granted = granted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PermissionChange)) {
            return false;
        }
        PermissionChange that = (PermissionChange) o;
        // The permission is compared by reference, so two changes match only when they hold the
        // same Permission object and the same flag.
        return permission == that.permission && granted == that.granted;
    }

    @Override
    public int hashCode() {
        int result = permission.hashCode();
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the result is 31 times the
        // permission hash plus one of these.
        result = 31 * result + Boolean.hashCode(granted);
        return result;
    }

    @Override
    public String toString() {
        return "PermissionChange(permission=" + permission + ", granted=" + granted + ")";
    }
}
