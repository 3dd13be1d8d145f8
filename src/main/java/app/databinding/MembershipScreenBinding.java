// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/membership_screen.xml (Maven does not generate bindings): only the views the code reads.
// The layout is a <merge> into MembershipView, which finds the views itself and builds this.
package app.databinding;

import androidx.annotation.NonNull;
import app.views.ViewWrapper;
import com.talsatro.nortevan.membership.views.ConfirmAccountView;
import com.talsatro.nortevan.membership.views.MembershipNotFoundView;
import com.talsatro.nortevan.membership.views.MultipleMembershipsFoundView;
import com.talsatro.nortevan.membership.views.OneMembershipFoundView;
import com.talsatro.nortevan.widget.OneOfLayout;

public final class MembershipScreenBinding {
  @NonNull
  public final ConfirmAccountView emailNotConfirmedView;

  @NonNull
  public final ViewWrapper loader;

  @NonNull
  public final OneMembershipFoundView membershipFoundView;

  @NonNull
  public final MembershipNotFoundView membershipNotFoundView;

  @NonNull
  public final MultipleMembershipsFoundView multipleMembershipsFoundView;

  @NonNull
  public final OneOfLayout oneOfLayout;

  public MembershipScreenBinding(@NonNull ConfirmAccountView emailNotConfirmedView, @NonNull ViewWrapper loader,
      @NonNull OneMembershipFoundView membershipFoundView, @NonNull MembershipNotFoundView membershipNotFoundView,
      @NonNull MultipleMembershipsFoundView multipleMembershipsFoundView, @NonNull OneOfLayout oneOfLayout) {
    this.emailNotConfirmedView = emailNotConfirmedView;
    this.loader = loader;
    this.membershipFoundView = membershipFoundView;
    this.membershipNotFoundView = membershipNotFoundView;
    this.multipleMembershipsFoundView = multipleMembershipsFoundView;
    this.oneOfLayout = oneOfLayout;
  }
}
