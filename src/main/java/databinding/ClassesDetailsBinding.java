// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/classes_details_box.xml (Maven does not generate bindings): only the views the code reads.
// The code inflates it from classes_details_box.xml (ClassesDetailsBoxView), so that is the layout it binds.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;

/**
 * Holds direct references to the views of one classes_details_box hierarchy, so callers read
 * fields instead of repeating findViewById. Instances come from bind, which looks each view up and
 * fails on the first one absent, or from the public constructor, which takes views the caller
 * already has. Every field is final and set once, so a binding points at the same view objects for
 * its whole life.
 */
public final class ClassesDetailsBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy and the value getRoot returns. bind casts the passed view to
   * LinearLayout, so a root of another class fails with ClassCastException before any instance
   * exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so whatever view class sits under this id is accepted, unlike the typed
   * fields below where a class mismatch makes bind throw.
   */
  @NonNull
  public final View accessibilityReader;

  /**
   * Like every view field, never null on a binding built by bind, because bind throws instead of
   * returning when any looked-up view is absent.
   */
  @NonNull
  public final ImageView classesDetailsBoxCancelBookingButton;

  @NonNull
  public final TextView classesDetailsBoxClassName;

  @NonNull
  public final TextView classesDetailsBoxClubFamilyMembers;

  @NonNull
  public final TextView classesDetailsBoxClubName;

  @NonNull
  public final ImageView classesDetailsBoxClubZoneImage;

  @NonNull
  public final TextView classesDetailsBoxClubZoneName;

  @NonNull
  public final TextView classesDetailsBoxDate;

  @NonNull
  public final TextView classesDetailsBoxDuration;

  /**
   * The view under this id must be a LinearLayout or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout classesDetailsBoxFooter;

  @NonNull
  public final TextView classesDetailsBoxFooterWaitingListTxt;

  @NonNull
  public final LinearLayout classesDetailsBoxHeader;

  @NonNull
  public final ImageView classesDetailsBoxHeaderIcon;

  @NonNull
  public final TextView classesDetailsBoxHeaderText;

  @NonNull
  public final ImageView classesDetailsBoxIsFavourite;

  /**
   * The same object as rootView in both construction paths: bind fills it by casting rootView, and
   * the public constructor passes it into the root slot as well.
   */
  @NonNull
  public final LinearLayout classesDetailsBoxLayout;

  /**
   * Narrower than TextView: the view under this id must be an AppCompatTextView or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final AppCompatTextView classesDetailsBoxOpen;

  @NonNull
  public final TextView classesDetailsBoxRating;

  @NonNull
  public final ImageView classesDetailsBoxSignUpButton;

  @NonNull
  public final TextView classesDetailsBoxTime;

  @NonNull
  public final ImageView classesDetailsBoxTrainerImage;

  @NonNull
  public final TextView classesDetailsBoxTrainerName;

  @NonNull
  public final ConstraintLayout classesDetailsBoxView;

  @NonNull
  public final ImageView classesDetailsStarIcon;

  /**
   * A ConstraintLayout helper view rather than a visible widget; bind finds and checks it like the
   * others.
   */
  @NonNull
  public final Group familyMembersGroup;

  /**
   * Private, so it is reached only from bind and the public constructor. It stores views without
   * checking them, and many neighbouring parameters share a type (TextView, ImageView), so a
   * swapped pair of arguments would still compile and bind the wrong views.
   */
  private ClassesDetailsBinding(@NonNull LinearLayout rootView, @NonNull View accessibilityReader, @NonNull ImageView classesDetailsBoxCancelBookingButton, @NonNull TextView classesDetailsBoxClassName, @NonNull TextView classesDetailsBoxClubFamilyMembers, @NonNull TextView classesDetailsBoxClubName, @NonNull ImageView classesDetailsBoxClubZoneImage, @NonNull TextView classesDetailsBoxClubZoneName, @NonNull TextView classesDetailsBoxDate, @NonNull TextView classesDetailsBoxDuration, @NonNull LinearLayout classesDetailsBoxFooter, @NonNull TextView classesDetailsBoxFooterWaitingListTxt, @NonNull LinearLayout classesDetailsBoxHeader, @NonNull ImageView classesDetailsBoxHeaderIcon, @NonNull TextView classesDetailsBoxHeaderText, @NonNull ImageView classesDetailsBoxIsFavourite, @NonNull LinearLayout classesDetailsBoxLayout, @NonNull AppCompatTextView classesDetailsBoxOpen, @NonNull TextView classesDetailsBoxRating, @NonNull ImageView classesDetailsBoxSignUpButton, @NonNull TextView classesDetailsBoxTime, @NonNull ImageView classesDetailsBoxTrainerImage, @NonNull TextView classesDetailsBoxTrainerName, @NonNull ConstraintLayout classesDetailsBoxView, @NonNull ImageView classesDetailsStarIcon, @NonNull Group familyMembersGroup) {
    // rootView goes first because getRoot returns it; the remaining assignments follow the
    // parameter order one to one.
    this.rootView = rootView;
    this.accessibilityReader = accessibilityReader;
    this.classesDetailsBoxCancelBookingButton = classesDetailsBoxCancelBookingButton;
    this.classesDetailsBoxClassName = classesDetailsBoxClassName;
    this.classesDetailsBoxClubFamilyMembers = classesDetailsBoxClubFamilyMembers;
    this.classesDetailsBoxClubName = classesDetailsBoxClubName;
    this.classesDetailsBoxClubZoneImage = classesDetailsBoxClubZoneImage;
    this.classesDetailsBoxClubZoneName = classesDetailsBoxClubZoneName;
    this.classesDetailsBoxDate = classesDetailsBoxDate;
    this.classesDetailsBoxDuration = classesDetailsBoxDuration;
    this.classesDetailsBoxFooter = classesDetailsBoxFooter;
    this.classesDetailsBoxFooterWaitingListTxt = classesDetailsBoxFooterWaitingListTxt;
    this.classesDetailsBoxHeader = classesDetailsBoxHeader;
    this.classesDetailsBoxHeaderIcon = classesDetailsBoxHeaderIcon;
    this.classesDetailsBoxHeaderText = classesDetailsBoxHeaderText;
    this.classesDetailsBoxIsFavourite = classesDetailsBoxIsFavourite;
    this.classesDetailsBoxLayout = classesDetailsBoxLayout;
    this.classesDetailsBoxOpen = classesDetailsBoxOpen;
    this.classesDetailsBoxRating = classesDetailsBoxRating;
    this.classesDetailsBoxSignUpButton = classesDetailsBoxSignUpButton;
    this.classesDetailsBoxTime = classesDetailsBoxTime;
    this.classesDetailsBoxTrainerImage = classesDetailsBoxTrainerImage;
    this.classesDetailsBoxTrainerName = classesDetailsBoxTrainerName;
    this.classesDetailsBoxView = classesDetailsBoxView;
    this.classesDetailsStarIcon = classesDetailsStarIcon;
    this.familyMembersGroup = familyMembersGroup;
  }

  /** The order the callers build it in. */
  public ClassesDetailsBinding(@NonNull View accessibilityReader, @NonNull ImageView classesDetailsBoxCancelBookingButton, @NonNull TextView classesDetailsBoxClassName, @NonNull TextView classesDetailsBoxClubFamilyMembers, @NonNull TextView classesDetailsBoxClubName, @NonNull ImageView classesDetailsBoxClubZoneImage, @NonNull TextView classesDetailsBoxClubZoneName, @NonNull TextView classesDetailsBoxDate, @NonNull TextView classesDetailsBoxDuration, @NonNull LinearLayout classesDetailsBoxFooter, @NonNull TextView classesDetailsBoxFooterWaitingListTxt, @NonNull LinearLayout classesDetailsBoxHeader, @NonNull ImageView classesDetailsBoxHeaderIcon, @NonNull TextView classesDetailsBoxHeaderText, @NonNull ImageView classesDetailsBoxIsFavourite, @NonNull LinearLayout classesDetailsBoxLayout, @NonNull AppCompatTextView classesDetailsBoxOpen, @NonNull TextView classesDetailsBoxRating, @NonNull ImageView classesDetailsBoxSignUpButton, @NonNull TextView classesDetailsBoxTime, @NonNull ImageView classesDetailsBoxTrainerImage, @NonNull TextView classesDetailsBoxTrainerName, @NonNull ConstraintLayout classesDetailsBoxView, @NonNull ImageView classesDetailsStarIcon, @NonNull Group familyMembersGroup) {
    // Delegates with classesDetailsBoxLayout in the rootView slot and again in its own slot, so
    // getRoot() and classesDetailsBoxLayout return the same LinearLayout. Unlike bind, nothing
    // here looks up or checks a view, so the caller must pass views that belong together.
    this(classesDetailsBoxLayout, accessibilityReader, classesDetailsBoxCancelBookingButton, classesDetailsBoxClassName, classesDetailsBoxClubFamilyMembers, classesDetailsBoxClubName, classesDetailsBoxClubZoneImage, classesDetailsBoxClubZoneName, classesDetailsBoxDate, classesDetailsBoxDuration, classesDetailsBoxFooter, classesDetailsBoxFooterWaitingListTxt, classesDetailsBoxHeader, classesDetailsBoxHeaderIcon, classesDetailsBoxHeaderText, classesDetailsBoxIsFavourite, classesDetailsBoxLayout, classesDetailsBoxOpen, classesDetailsBoxRating, classesDetailsBoxSignUpButton, classesDetailsBoxTime, classesDetailsBoxTrainerImage, classesDetailsBoxTrainerName, classesDetailsBoxView, classesDetailsStarIcon, familyMembersGroup);
  }

  /**
   * Satisfies ViewBinding with a covariant LinearLayout return, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root comes back detached and the caller
   * adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ClassesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ClassesDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. Passing parent still lets the
    // inflater build layout params for the root from the parent's type, and the attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.classes_details_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached. If a view is missing and bind throws, the root
    // stays in parent.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order, then builds the binding. When one
   * is absent it throws NullPointerException naming that view's resource entry. rootView must be a
   * LinearLayout, as the final casts require.
   */
  @NonNull
  public static ClassesDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labelled block: each lookup sets id before searching, and a null result breaks out with id
    // still holding the id that failed. The code after the block then reports the first missing
    // view in lookup order. Example: with classesDetailsBoxDate and classesDetailsBoxTime both
    // absent, id is R.id.classesDetailsBoxDate at the break, and the later lookups never run. A
    // normal return inside the block skips the throw.
    missingId: {
      id = R.id.accessibilityReader;
      // The target is View, so no class check happens for this lookup; only absence makes it fail.
      View accessibilityReader = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityReader == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxCancelBookingButton;
      // findChildViewById is generic, so this assignment carries a hidden cast. A view of the
      // wrong class under this id throws ClassCastException here instead of reaching the
      // missing-id report.
      ImageView classesDetailsBoxCancelBookingButton = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxCancelBookingButton == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxClassName;
      TextView classesDetailsBoxClassName = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxClassName == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxClubFamilyMembers;
      TextView classesDetailsBoxClubFamilyMembers = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxClubFamilyMembers == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxClubName;
      TextView classesDetailsBoxClubName = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxClubName == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxClubZoneImage;
      ImageView classesDetailsBoxClubZoneImage = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxClubZoneImage == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxClubZoneName;
      TextView classesDetailsBoxClubZoneName = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxClubZoneName == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxDate;
      TextView classesDetailsBoxDate = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxDate == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxDuration;
      TextView classesDetailsBoxDuration = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxDuration == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxFooter;
      LinearLayout classesDetailsBoxFooter = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxFooter == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxFooterWaitingListTxt;
      TextView classesDetailsBoxFooterWaitingListTxt = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxFooterWaitingListTxt == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxHeader;
      LinearLayout classesDetailsBoxHeader = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxHeader == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxHeaderIcon;
      ImageView classesDetailsBoxHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxHeaderIcon == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxHeaderText;
      TextView classesDetailsBoxHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxHeaderText == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxIsFavourite;
      ImageView classesDetailsBoxIsFavourite = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxIsFavourite == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxOpen;
      // The assignment target is AppCompatTextView, so a view under this id that is only a plain
      // TextView fails here with ClassCastException.
      AppCompatTextView classesDetailsBoxOpen = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxOpen == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxRating;
      TextView classesDetailsBoxRating = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxRating == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxSignUpButton;
      ImageView classesDetailsBoxSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxSignUpButton == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxTime;
      TextView classesDetailsBoxTime = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxTime == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxTrainerImage;
      ImageView classesDetailsBoxTrainerImage = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxTrainerImage == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxTrainerName;
      TextView classesDetailsBoxTrainerName = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxTrainerName == null) {
        break missingId;
      }

      id = R.id.classesDetailsBoxView;
      ConstraintLayout classesDetailsBoxView = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsBoxView == null) {
        break missingId;
      }

      id = R.id.classesDetailsStarIcon;
      ImageView classesDetailsStarIcon = ViewBindings.findChildViewById(rootView, id);
      if (classesDetailsStarIcon == null) {
        break missingId;
      }

      id = R.id.familyMembersGroup;
      // The Group is required like any widget; a layout without it fails here even though the
      // Group draws nothing itself.
      Group familyMembersGroup = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersGroup == null) {
        break missingId;
      }

      // The layout itself is not looked up: it is rootView, taken by cast, which throws
      // ClassCastException if the root is not a LinearLayout. The same cast feeds the first
      // constructor argument, so both slots hold one object.
      LinearLayout classesDetailsBoxLayout = (LinearLayout) rootView;
      // All twenty-four looked-up views are non-null at this point. The argument order must match
      // the private constructor's parameters exactly, because same-typed neighbours could be
      // swapped without a compile error.
      return new ClassesDetailsBinding((LinearLayout) rootView, accessibilityReader, classesDetailsBoxCancelBookingButton, classesDetailsBoxClassName, classesDetailsBoxClubFamilyMembers, classesDetailsBoxClubName, classesDetailsBoxClubZoneImage, classesDetailsBoxClubZoneName, classesDetailsBoxDate, classesDetailsBoxDuration, classesDetailsBoxFooter, classesDetailsBoxFooterWaitingListTxt, classesDetailsBoxHeader, classesDetailsBoxHeaderIcon, classesDetailsBoxHeaderText, classesDetailsBoxIsFavourite, classesDetailsBoxLayout, classesDetailsBoxOpen, classesDetailsBoxRating, classesDetailsBoxSignUpButton, classesDetailsBoxTime, classesDetailsBoxTrainerImage, classesDetailsBoxTrainerName, classesDetailsBoxView, classesDetailsStarIcon, familyMembersGroup);
    }
    // Reached only through a break. getResourceName turns the numeric id into a
    // "package:type/entry" string such as one ending in ":id/classesDetailsBoxDate", which reads
    // better in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names exactly one view even when several are missing, namely the first in lookup
    // order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
