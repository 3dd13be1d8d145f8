// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/password_screen.xml (Maven does not generate bindings): only the views the code reads.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortevan.perfectgymgo2.babelgroup.R;

/**
 * Binding for password_screen, whose root is a ConstraintLayout. Besides plain views it holds
 * loader, the RoundLoaderBinding of the included loader layout, so callers reach that frame
 * through loader.roundLoader or loader.getRoot().
 */
public final class PasswordScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundLoaderBinding loader;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputEditText passwordEmailInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView resetPasswordButton;

  @NonNull
  public final Toolbar toolbar;

  private PasswordScreenBinding(@NonNull ConstraintLayout rootView, @NonNull RoundLoaderBinding loader, @NonNull Button loginButton, @NonNull TextInputEditText passwordEditText, @NonNull TextInputEditText passwordEmailInput, @NonNull TextInputLayout passwordLayout, @NonNull TextView resetPasswordButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loader = loader;
    this.loginButton = loginButton;
    this.passwordEditText = passwordEditText;
    this.passwordEmailInput = passwordEmailInput;
    this.passwordLayout = passwordLayout;
    this.resetPasswordButton = resetPasswordButton;
    this.toolbar = toolbar;
  }

  /** The order the callers build it in; the root is the parent of the first view. */
  public PasswordScreenBinding(@NonNull RoundLoaderBinding loader, @NonNull Button loginButton, @NonNull TextInputEditText passwordEditText, @NonNull TextInputEditText passwordEmailInput, @NonNull TextInputLayout passwordLayout, @NonNull TextView resetPasswordButton, @NonNull Toolbar toolbar) {
    // Derives the root from the loader: the loader's root must already sit directly inside a
    // ConstraintLayout, or the cast throws ClassCastException. The other views are taken as given
    // and are not checked to belong to that layout.
    this((ConstraintLayout) loader.getRoot().getParent(), loader, loginButton, passwordEditText, passwordEmailInput, passwordLayout, resetPasswordButton, toolbar);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params. Adding the view by
    // hand afterwards lets getRoot be the inflated view rather than parent. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.password_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // As in the other bindings, id is set before each lookup, so a break leaves the ID of the
    // first absent view. For example, it is R.id.passwordLayout when the loader, the login button
    // and both edit texts were found.
    missingId: {
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The loader is an included layout, so it is found as a plain View and then wrapped by
      // RoundLoaderBinding.bind, which casts it to FrameLayout. A loader of another type fails
      // with ClassCastException, not the missing-ID error.
      RoundLoaderBinding binding_loader = RoundLoaderBinding.bind(loader);

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordEmailInput;
      TextInputEditText passwordEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordEmailInput == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.resetPasswordButton;
      TextView resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast comes last, so a root that holds all seven views but is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new PasswordScreenBinding((ConstraintLayout) rootView, binding_loader, loginButton, passwordEditText, passwordEmailInput, passwordLayout, resetPasswordButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
