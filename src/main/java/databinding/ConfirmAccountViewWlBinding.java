// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/confirm_account_view_wl.xml (Maven does not generate bindings): only the views the code reads.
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
 * Binds the views of confirm_account_view_wl after they have been inflated straight into a parent.
 * rootView is that parent rather than a view from the layout, which is why it is typed View and
 * why there is no inflate without a parent.
 */
public final class ConfirmAccountViewWlBinding implements ViewBinding {
  /**
   * For bindings made by inflate this is the parent passed in; bind accepts any view that has the
   * required descendants.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView confirmEmailAlreadyConfirmed;

  @NonNull
  public final TextView confirmEmailAlreadyConfirmedNextLine;

  @NonNull
  public final TextView confirmEmailCancel;

  @NonNull
  public final TextView confirmEmailLinkResendNextLine;

  @NonNull
  public final TextView confirmEmailLinkResendTitle;

  @NonNull
  public final MaterialButton confirmEmailOpenEmail;

  @NonNull
  public final TextView confirmEmailText;

  /**
   * A nested binding rather than a view: bind finds the view with id loader and hands it to
   * RoundLoaderBinding.bind, so the loader's own views are bound through that class.
   */
  @NonNull
  public final RoundLoaderBinding loader;

  /**
   * Private; only bind calls it, with arguments in declared order, and nothing here checks them.
   */
  private ConfirmAccountViewWlBinding(@NonNull View rootView, @NonNull TextView confirmEmailAlreadyConfirmed, @NonNull TextView confirmEmailAlreadyConfirmedNextLine, @NonNull TextView confirmEmailCancel, @NonNull TextView confirmEmailLinkResendNextLine, @NonNull TextView confirmEmailLinkResendTitle, @NonNull MaterialButton confirmEmailOpenEmail, @NonNull TextView confirmEmailText, @NonNull RoundLoaderBinding loader) {
    this.rootView = rootView;
    this.confirmEmailAlreadyConfirmed = confirmEmailAlreadyConfirmed;
    this.confirmEmailAlreadyConfirmedNextLine = confirmEmailAlreadyConfirmedNextLine;
    this.confirmEmailCancel = confirmEmailCancel;
    this.confirmEmailLinkResendNextLine = confirmEmailLinkResendNextLine;
    this.confirmEmailLinkResendTitle = confirmEmailLinkResendTitle;
    this.confirmEmailOpenEmail = confirmEmailOpenEmail;
    this.confirmEmailText = confirmEmailText;
    this.loader = loader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout's views are attached directly into it. The explicit
   * check turns a null into NullPointerException("parent") before any inflation starts.
   */
  @NonNull
  public static ConfirmAccountViewWlBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attachToRoot flag, LayoutInflater attaches the inflated views to
    // parent, so they become its children and the return value is not needed.
    inflater.inflate(R.layout.confirm_account_view_wl, parent);
    // Binds against parent, not a fresh root, so lookups cover all of parent's descendants,
    // including any children it held before this inflate.
    return bind(parent);
  }

  @NonNull
  public static ConfirmAccountViewWlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first missing view
    // and the lines after the block report it.
    missingId: {
      id = R.id.confirmEmailAlreadyConfirmed;
      TextView confirmEmailAlreadyConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailAlreadyConfirmed == null) {
        break missingId;
      }

      id = R.id.confirmEmailAlreadyConfirmedNextLine;
      TextView confirmEmailAlreadyConfirmedNextLine = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailAlreadyConfirmedNextLine == null) {
        break missingId;
      }

      id = R.id.confirmEmailCancel;
      TextView confirmEmailCancel = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailCancel == null) {
        break missingId;
      }

      id = R.id.confirmEmailLinkResendNextLine;
      TextView confirmEmailLinkResendNextLine = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailLinkResendNextLine == null) {
        break missingId;
      }

      id = R.id.confirmEmailLinkResendTitle;
      TextView confirmEmailLinkResendTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailLinkResendTitle == null) {
        break missingId;
      }

      id = R.id.confirmEmailOpenEmail;
      MaterialButton confirmEmailOpenEmail = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailOpenEmail == null) {
        break missingId;
      }

      id = R.id.confirmEmailText;
      TextView confirmEmailText = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailText == null) {
        break missingId;
      }

      id = R.id.loader;
      // Looked up as plain View, since the nested binding decides what the loader's children must
      // be.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Runs only after the loader view is found. Any exception thrown inside
      // RoundLoaderBinding.bind propagates out of this method directly, not through the missingId
      // report below.
      RoundLoaderBinding binding_loader = RoundLoaderBinding.bind(loader);

      // Every lookup above succeeded; rootView is passed through unchanged, so getRoot() returns
      // the view bind was given.
      return new ConfirmAccountViewWlBinding(rootView, confirmEmailAlreadyConfirmed, confirmEmailAlreadyConfirmedNextLine, confirmEmailCancel, confirmEmailLinkResendNextLine, confirmEmailLinkResendTitle, confirmEmailOpenEmail, confirmEmailText, binding_loader);
    }
    // Reached only via break. The numeric id is converted to its "package:type/entry" name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
