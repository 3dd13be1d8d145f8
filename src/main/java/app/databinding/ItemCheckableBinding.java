// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/item_checkable.xml (Maven does not generate bindings): only the views the code reads.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;

public final class ItemCheckableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameItem;

  @NonNull
  public final AppCompatCheckBox statusItem;

  @NonNull
  public final View dividerGeneral;

  private ItemCheckableBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameItem, @NonNull AppCompatCheckBox statusItem, @NonNull View dividerGeneral) {
    this.rootView = rootView;
    this.nameItem = nameItem;
    this.statusItem = statusItem;
    this.dividerGeneral = dividerGeneral;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checkable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.nameItem;
      TextView nameItem = ViewBindings.findChildViewById(rootView, id);
      if (nameItem == null) {
        break missingId;
      }

      id = R.id.statusItem;
      AppCompatCheckBox statusItem = ViewBindings.findChildViewById(rootView, id);
      if (statusItem == null) {
        break missingId;
      }

      id = R.id.dividerGeneral;
      View dividerGeneral = ViewBindings.findChildViewById(rootView, id);
      if (dividerGeneral == null) {
        break missingId;
      }

      return new ItemCheckableBinding((ConstraintLayout) rootView, nameItem, statusItem, dividerGeneral);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
