// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/check_item.xml (Maven does not generate bindings): only the views the code reads.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;

public final class CheckItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkItemCaption;

  @NonNull
  public final ImageView checkItemIcon;

  private CheckItemBinding(@NonNull LinearLayout rootView, @NonNull TextView checkItemCaption, @NonNull ImageView checkItemIcon) {
    this.rootView = rootView;
    this.checkItemCaption = checkItemCaption;
    this.checkItemIcon = checkItemIcon;
  }

  /** The order the callers build it in; the root is the parent of the first view. */
  public CheckItemBinding(@NonNull TextView checkItemCaption, @NonNull ImageView checkItemIcon) {
    this((LinearLayout) checkItemCaption.getParent(), checkItemCaption, checkItemIcon);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.checkItemCaption;
      TextView checkItemCaption = ViewBindings.findChildViewById(rootView, id);
      if (checkItemCaption == null) {
        break missingId;
      }

      id = R.id.checkItemIcon;
      ImageView checkItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkItemIcon == null) {
        break missingId;
      }

      return new CheckItemBinding((LinearLayout) rootView, checkItemCaption, checkItemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
