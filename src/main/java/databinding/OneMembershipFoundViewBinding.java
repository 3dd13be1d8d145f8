// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/one_membership_found_view.xml (Maven does not generate bindings): only the views the code reads.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.nortevan.perfectgymgo2.babelgroup.R;

/**
 * Binding for one_membership_found_view that keeps the root plus the logo image, the title and
 * description texts and the start button. It is built only by bind, through the private
 * constructor.
 */
public final class OneMembershipFoundViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView membershipFoundCompanyLogo;

  @NonNull
  public final TextView membershipFoundDescription;

  @NonNull
  public final MaterialButton membershipFoundStartNowButton;

  @NonNull
  public final TextView membershipFoundTitle;

  private OneMembershipFoundViewBinding(@NonNull View rootView, @NonNull ImageView membershipFoundCompanyLogo, @NonNull TextView membershipFoundDescription, @NonNull MaterialButton membershipFoundStartNowButton, @NonNull TextView membershipFoundTitle) {
    this.rootView = rootView;
    this.membershipFoundCompanyLogo = membershipFoundCompanyLogo;
    this.membershipFoundDescription = membershipFoundDescription;
    this.membershipFoundStartNowButton = membershipFoundStartNowButton;
    this.membershipFoundTitle = membershipFoundTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OneMembershipFoundViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // bind needs a root to search, so a null parent is rejected before any inflating, with a
    // NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.one_membership_found_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OneMembershipFoundViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The four views are looked up in a fixed order: logo, description, button, title. Each
    // assignment to id comes before its lookup, so the failure path can report which ID was
    // missing.
    missingId: {
      id = R.id.membershipFoundCompanyLogo;
      ImageView membershipFoundCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (membershipFoundCompanyLogo == null) {
        break missingId;
      }

      id = R.id.membershipFoundDescription;
      TextView membershipFoundDescription = ViewBindings.findChildViewById(rootView, id);
      if (membershipFoundDescription == null) {
        break missingId;
      }

      id = R.id.membershipFoundStartNowButton;
      MaterialButton membershipFoundStartNowButton = ViewBindings.findChildViewById(rootView, id);
      if (membershipFoundStartNowButton == null) {
        break missingId;
      }

      id = R.id.membershipFoundTitle;
      TextView membershipFoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (membershipFoundTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views.
      return new OneMembershipFoundViewBinding(rootView, membershipFoundCompanyLogo, membershipFoundDescription, membershipFoundStartNowButton, membershipFoundTitle);
    }
    // Reached only through a break. For example, if the title alone is absent, the first three
    // lookups succeed, id is R.id.membershipFoundTitle, and its resource name is appended to the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
