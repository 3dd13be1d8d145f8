// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/reset_password_screen.xml (Maven does not generate bindings): only the views the code reads.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;
import databinding.RoundLoaderBinding;

/**
 * Holds the views of reset_password_screen: the e-mail field, the submit button, the toolbar and a
 * nested RoundLoaderBinding for the loader subtree. inflate builds the tree and hands it to bind,
 * which looks each id up in a fixed order. bind either returns a binding with all four parts set
 * or throws, naming the first one missing.
 */
public final class ResetPasswordScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText emailInput;

  /**
   * A binding of the loader subtree rather than a view, built by RoundLoaderBinding.bind from the
   * view found under R.id.loader.
   */
  @NonNull
  public final RoundLoaderBinding loader;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Toolbar toolbar;

  private ResetPasswordScreenBinding(@NonNull ConstraintLayout rootView, @NonNull EditText emailInput, @NonNull RoundLoaderBinding loader, @NonNull Button submitButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.loader = loader;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params; with attachToRoot false the call returns
    // the inflated root itself, which is what bind needs, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.reset_password_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // Looked up as a plain View because it is bound in a second step, with this subtree passed
      // to RoundLoaderBinding.bind as its root.
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Runs only after the null check above, so RoundLoaderBinding.bind never receives a null
      // root.
      RoundLoaderBinding binding_loader = RoundLoaderBinding.bind(loader);

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ResetPasswordScreenBinding((ConstraintLayout) rootView, emailInput, binding_loader, submitButton, toolbar);
    }
    // getResourceName turns the failing id into its package:type/entry name, for example the
    // toolbar's id when only it is missing, so the message names the view instead of giving a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
