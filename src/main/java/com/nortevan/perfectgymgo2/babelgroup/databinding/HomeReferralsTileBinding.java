// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/home_referrals_tile.xml (Maven does not generate bindings): only the views the code reads.
package com.nortevan.perfectgymgo2.babelgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.nortevan.perfectgymgo2.babelgroup.R;

public final class HomeReferralsTileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton referralBoxSendButton;

  private HomeReferralsTileBinding(@NonNull View rootView, @NonNull MaterialButton referralBoxSendButton) {
    this.rootView = rootView;
    this.referralBoxSendButton = referralBoxSendButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeReferralsTileBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_referrals_tile, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeReferralsTileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.referralBoxSendButton;
      MaterialButton referralBoxSendButton = ViewBindings.findChildViewById(rootView, id);
      if (referralBoxSendButton == null) {
        break missingId;
      }

      return new HomeReferralsTileBinding(rootView, referralBoxSendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
