// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/membership_not_found_view.xml (Maven does not generate bindings): only the views the code reads.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.nortevan.perfectgymgo2.babelgroup.R;

/**
 * Binds the views of membership_not_found_view after they are inflated into a parent view.
 * rootView is that parent, so the binding does not own a root of its own.
 */
public final class MembershipNotFoundViewBinding implements ViewBinding {
  /**
   * Typed View because it is whatever view bind was given; after inflate it is the parent passed
   * in, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed MaterialButton, so the view under this id must be a MaterialButton or subclass, or the
   * assignment in bind throws ClassCastException; the same holds for the two other MaterialButton
   * fields.
   */
  @NonNull
  public final MaterialButton membershipNotFoundCheckWhyButton;

  @NonNull
  public final MaterialButton membershipNotFoundDiscoverAsGuestButton;

  @NonNull
  public final TextView membershipNotFoundEmail;

  @NonNull
  public final TextView membershipNotFoundOr;

  @NonNull
  public final TextView membershipNotFoundTitle;

  @NonNull
  public final MaterialButton membershipNotFoundTryWithDifferentEmailButton;

  @NonNull
  public final TextView messageView;

  /**
   * Private and unchecked: bind is the only caller and passes the seven found views in declared
   * order after all lookups succeed.
   */
  private MembershipNotFoundViewBinding(@NonNull View rootView, @NonNull MaterialButton membershipNotFoundCheckWhyButton, @NonNull MaterialButton membershipNotFoundDiscoverAsGuestButton, @NonNull TextView membershipNotFoundEmail, @NonNull TextView membershipNotFoundOr, @NonNull TextView membershipNotFoundTitle, @NonNull MaterialButton membershipNotFoundTryWithDifferentEmailButton, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.membershipNotFoundCheckWhyButton = membershipNotFoundCheckWhyButton;
    this.membershipNotFoundDiscoverAsGuestButton = membershipNotFoundDiscoverAsGuestButton;
    this.membershipNotFoundEmail = membershipNotFoundEmail;
    this.membershipNotFoundOr = membershipNotFoundOr;
    this.membershipNotFoundTitle = membershipNotFoundTitle;
    this.membershipNotFoundTryWithDifferentEmailButton = membershipNotFoundTryWithDifferentEmailButton;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent cannot be null because the layout's views are added straight into it. The explicit
   * check throws NullPointerException("parent") before inflating.
   */
  @NonNull
  public static MembershipNotFoundViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent because the root is non-null, so
    // nothing has to be added by hand.
    inflater.inflate(R.layout.membership_not_found_view, parent);
    // Binds against parent itself, so the lookups search everything under parent, not just the
    // views this inflate added.
    return bind(parent);
  }

  @NonNull
  public static MembershipNotFoundViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labelled block: id is set before each lookup, and a null result breaks out so the code after
    // the block reports exactly that id. Example: if membershipNotFoundEmail is missing, id is
    // R.id.membershipNotFoundEmail at the break, and the lookups for membershipNotFoundOr onward
    // never run.
    missingId: {
      id = R.id.membershipNotFoundCheckWhyButton;
      MaterialButton membershipNotFoundCheckWhyButton = ViewBindings.findChildViewById(rootView, id);
      if (membershipNotFoundCheckWhyButton == null) {
        break missingId;
      }

      id = R.id.membershipNotFoundDiscoverAsGuestButton;
      MaterialButton membershipNotFoundDiscoverAsGuestButton = ViewBindings.findChildViewById(rootView, id);
      if (membershipNotFoundDiscoverAsGuestButton == null) {
        break missingId;
      }

      id = R.id.membershipNotFoundEmail;
      TextView membershipNotFoundEmail = ViewBindings.findChildViewById(rootView, id);
      if (membershipNotFoundEmail == null) {
        break missingId;
      }

      id = R.id.membershipNotFoundOr;
      TextView membershipNotFoundOr = ViewBindings.findChildViewById(rootView, id);
      if (membershipNotFoundOr == null) {
        break missingId;
      }

      id = R.id.membershipNotFoundTitle;
      TextView membershipNotFoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (membershipNotFoundTitle == null) {
        break missingId;
      }

      id = R.id.membershipNotFoundTryWithDifferentEmailButton;
      MaterialButton membershipNotFoundTryWithDifferentEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (membershipNotFoundTryWithDifferentEmailButton == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view, so every field of the new binding is
      // non-null.
      return new MembershipNotFoundViewBinding(rootView, membershipNotFoundCheckWhyButton, membershipNotFoundDiscoverAsGuestButton, membershipNotFoundEmail, membershipNotFoundOr, membershipNotFoundTitle, membershipNotFoundTryWithDifferentEmailButton, messageView);
    }
    // getResourceName maps the failed numeric id to its resource name, making the error message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to handle a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
