// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/personal_trainings_list_view.xml (Maven does not generate bindings): only the views the code reads.
// The code inflates it from personal_trainings_list_view.xml (FreeSlotsList), so that is the layout it binds.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;

public final class ClassesListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final RecyclerView recyclerView;

  private ClassesListBinding(@NonNull View rootView, @NonNull Group group, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.group = group;
    this.recyclerView = recyclerView;
  }

  /** The order the callers build it in; the root is the parent of the first view. */
  public ClassesListBinding(@NonNull Group group, @NonNull RecyclerView recyclerView) {
    this((View) group.getParent(), group, recyclerView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassesListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.personal_trainings_list_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ClassesListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.noMatchesGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.torreRexRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ClassesListBinding(rootView, group, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
