// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/member_card_screen.xml (Maven does not generate bindings): only the views the code reads.
package com.nortevan.perfectgymgo2.babelgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;

/**
 * Holds direct references to the views of the member card layout, so callers read them without
 * repeated lookups. An instance is made only by bind, which either finds every view or throws, so
 * no field is ever null.
 */
public final class MemberCardScreenBinding implements ViewBinding {
  /**
   * This is the view bind searched. For a binding made by inflate it is the parent the layout was
   * added to, not a view from the layout itself, and getRoot hands it back.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView businessNumber;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView companyPhotoView;

  @NonNull
  public final TextView expiration;

  @NonNull
  public final TextView expirationTxt;

  @NonNull
  public final TextView familyLabel;

  @NonNull
  public final RecyclerView familyMembersList;

  @NonNull
  public final TextView homeClub;

  @NonNull
  public final TextView homeClubTxt;

  @NonNull
  public final TextView memberFirstName;

  @NonNull
  public final TextView memberLastName;

  @NonNull
  public final ImageView memberPhotoView;

  @NonNull
  public final TextView membership;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final LinearLayout qrCodeLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Private, so bind is the only way to build one. It stores the references as given and checks
   * nothing, relying on bind having found each of them.
   */
  private MemberCardScreenBinding(@NonNull View rootView, @NonNull TextView businessNumber, @NonNull ImageButton closeButton, @NonNull ImageView companyPhotoView, @NonNull TextView expiration, @NonNull TextView expirationTxt, @NonNull TextView familyLabel, @NonNull RecyclerView familyMembersList, @NonNull TextView homeClub, @NonNull TextView homeClubTxt, @NonNull TextView memberFirstName, @NonNull TextView memberLastName, @NonNull ImageView memberPhotoView, @NonNull TextView membership, @NonNull ImageView qrCode, @NonNull LinearLayout qrCodeLayout, @NonNull ScrollView scrollView, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.businessNumber = businessNumber;
    this.closeButton = closeButton;
    this.companyPhotoView = companyPhotoView;
    this.expiration = expiration;
    this.expirationTxt = expirationTxt;
    this.familyLabel = familyLabel;
    this.familyMembersList = familyMembersList;
    this.homeClub = homeClub;
    this.homeClubTxt = homeClubTxt;
    this.memberFirstName = memberFirstName;
    this.memberLastName = memberLastName;
    this.memberPhotoView = memberPhotoView;
    this.membership = membership;
    this.qrCode = qrCode;
    this.qrCodeLayout = qrCodeLayout;
    this.scrollView = scrollView;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the layout's views to parent. The method then binds from
   * parent, so the views are searched among parent's children and the binding's root is parent
   * itself.
   */
  @NonNull
  public static MemberCardScreenBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is refused here, before
    // anything is inflated, with a NullPointerException whose message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.member_card_screen, parent);
    return bind(parent);
  }

  /**
   * Looks up each view under rootView in a fixed order and builds the binding only when all
   * seventeen are found. The first missing view ends the search.
   */
  @NonNull
  public static MemberCardScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup. When a lookup returns null and breaks out of this
    // block, id still names the missing view. For example, if closeButton is absent, id is
    // R.id.closeButton and businessNumber's lookup has already succeeded.
    missingId: {
      id = R.id.businessNumber;
      // findChildViewById searches the children of rootView and their descendants. The result is
      // cast to the field's type at this assignment, so a view with this id but another class
      // throws ClassCastException instead of reaching the missing-id path.
      TextView businessNumber = ViewBindings.findChildViewById(rootView, id);
      if (businessNumber == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.companyPhotoView;
      ImageView companyPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (companyPhotoView == null) {
        break missingId;
      }

      id = R.id.expiration;
      TextView expiration = ViewBindings.findChildViewById(rootView, id);
      if (expiration == null) {
        break missingId;
      }

      id = R.id.expirationTxt;
      TextView expirationTxt = ViewBindings.findChildViewById(rootView, id);
      if (expirationTxt == null) {
        break missingId;
      }

      id = R.id.familyLabel;
      TextView familyLabel = ViewBindings.findChildViewById(rootView, id);
      if (familyLabel == null) {
        break missingId;
      }

      id = R.id.familyMembersList;
      RecyclerView familyMembersList = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersList == null) {
        break missingId;
      }

      id = R.id.homeClub;
      TextView homeClub = ViewBindings.findChildViewById(rootView, id);
      if (homeClub == null) {
        break missingId;
      }

      id = R.id.homeClubTxt;
      TextView homeClubTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeClubTxt == null) {
        break missingId;
      }

      id = R.id.memberFirstName;
      TextView memberFirstName = ViewBindings.findChildViewById(rootView, id);
      if (memberFirstName == null) {
        break missingId;
      }

      id = R.id.memberLastName;
      TextView memberLastName = ViewBindings.findChildViewById(rootView, id);
      if (memberLastName == null) {
        break missingId;
      }

      id = R.id.memberPhotoView;
      ImageView memberPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (memberPhotoView == null) {
        break missingId;
      }

      id = R.id.membership;
      TextView membership = ViewBindings.findChildViewById(rootView, id);
      if (membership == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qrCodeLayout;
      LinearLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // Reached only when every lookup has found its view.
      return new MemberCardScreenBinding(rootView, businessNumber, closeButton, companyPhotoView, expiration, expirationTxt, familyLabel, familyMembersList, homeClub, homeClubTxt, memberFirstName, memberLastName, memberPhotoView, membership, qrCode, qrCodeLayout, scrollView, swipeToRefresh);
    }
    // Reached only through a break, so id holds the missing view's id. It is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
