// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/multiple_memberships_found_view.xml (Maven does not generate bindings): only the views the code reads.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.nortevan.perfectgymgo2.babelgroup.R;

/**
 * Holds the root and four required child views of multiple_memberships_found_view. Instances come
 * only from bind, because the constructor is private, and every view field is final and non-null
 * once built.
 */
public final class MultipleMembershipsFoundViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView multipleMembershipsFoundList;

  @NonNull
  public final TextView multipleMembershipsNotFoundOr;

  @NonNull
  public final MaterialButton multipleMembershipsTryDifferentEmailButton;

  /**
   * Private, so a binding exists only after bind has found every view; the arguments are stored
   * exactly as given.
   */
  private MultipleMembershipsFoundViewBinding(@NonNull View rootView, @NonNull RecyclerView list, @NonNull RecyclerView multipleMembershipsFoundList, @NonNull TextView multipleMembershipsNotFoundOr, @NonNull MaterialButton multipleMembershipsTryDifferentEmailButton) {
    this.rootView = rootView;
    this.list = list;
    this.multipleMembershipsFoundList = multipleMembershipsFoundList;
    this.multipleMembershipsNotFoundOr = multipleMembershipsNotFoundOr;
    this.multipleMembershipsTryDifferentEmailButton = multipleMembershipsTryDifferentEmailButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleMembershipsFoundViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // bind runs on the parent, so there is nothing to bind without one; a null parent fails before
    // inflating, with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.multiple_memberships_found_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MultipleMembershipsFoundViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found below rootView; views found before it are dropped.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.multipleMembershipsFoundList;
      RecyclerView multipleMembershipsFoundList = ViewBindings.findChildViewById(rootView, id);
      if (multipleMembershipsFoundList == null) {
        break missingId;
      }

      id = R.id.multipleMembershipsNotFoundOr;
      TextView multipleMembershipsNotFoundOr = ViewBindings.findChildViewById(rootView, id);
      if (multipleMembershipsNotFoundOr == null) {
        break missingId;
      }

      id = R.id.multipleMembershipsTryDifferentEmailButton;
      MaterialButton multipleMembershipsTryDifferentEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (multipleMembershipsTryDifferentEmailButton == null) {
        break missingId;
      }

      return new MultipleMembershipsFoundViewBinding(rootView, list, multipleMembershipsFoundList, multipleMembershipsNotFoundOr, multipleMembershipsTryDifferentEmailButton);
    }
    // Turns the numeric ID into its resource name for the message. For example, if
    // multipleMembershipsNotFoundOr is absent, both RecyclerViews were found, id still holds
    // R.id.multipleMembershipsNotFoundOr, and that name ends the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
