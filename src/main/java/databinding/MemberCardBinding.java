// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/family_member_check_in_item.xml (Maven does not generate bindings): only the views the code reads.
// Its readers use it for the member card row (photo, icon, name, family member photo) and for the class details
// text (scroll view, description, read more / collapse labels): the layout holds every view they read.
// The code inflates family_member_check_in_item.xml for the views this binds, so that is its layout.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;

public final class MemberCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView classesDetailsCollapseText;

  @NonNull
  public final TextView classesDetailsDescription;

  @NonNull
  public final TextView classesDetailsReadMoreText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView familyMemberPhoto;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ScrollView scrollView;

  private MemberCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView classesDetailsCollapseText, @NonNull TextView classesDetailsDescription, @NonNull TextView classesDetailsReadMoreText, @NonNull TextView descriptionText, @NonNull ImageView familyMemberPhoto, @NonNull ImageView icon, @NonNull TextView name, @NonNull ImageView photo, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.classesDetailsCollapseText = classesDetailsCollapseText;
    this.classesDetailsDescription = classesDetailsDescription;
    this.classesDetailsReadMoreText = classesDetailsReadMoreText;
    this.descriptionText = descriptionText;
    this.familyMemberPhoto = familyMemberPhoto;
    this.icon = icon;
    this.name = name;
    this.photo = photo;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_member_check_in_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.classesDetailsCollapseText;
      TextView classesDetailsCollapseText = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsCollapseText == null) {
        break missingId;
      }

      id = R.id.classesDetailsDescription;
      TextView classesDetailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsDescription == null) {
        break missingId;
      }

      id = R.id.classesDetailsReadMoreText;
      TextView classesDetailsReadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsReadMoreText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.familyMemberPhoto;
      ImageView familyMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberPhoto == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new MemberCardBinding((ConstraintLayout) rootView, classesDetailsCollapseText, classesDetailsDescription, classesDetailsReadMoreText, descriptionText, familyMemberPhoto, icon, name, photo, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
