/*
 * Exposes each navigation action's shared object as a top-level property with the same name as its
 * class, so code in this package can pass or compare an action as a plain value. Each property has
 * a getter and no backing field, so every read goes to the action class and returns the object its
 * holder field refers to at that moment, not a copy kept here. The action classes are not
 * imported, so both the type and the holder are written with their full package path.
 */
package app.output

// The navigation actions' shared instances, readable as plain values where this package's files
// use them in expressions (a class name alone is not a value in Kotlin).

val ActivitiesFilter: app.navigation.ActivitiesFilter get() = app.navigation.ActivitiesFilter.INSTANCE
/**
 * Every line below follows this pattern: the property's type is the action class, and the getter
 * reads that class's holder field. Only the holder's name changes from one line to the next.
 */
val ActivitiesRefresh: app.navigation.ActivitiesRefresh get() = app.navigation.ActivitiesRefresh.INSTANCE
val BookTorreRexEvent: app.navigation.BookTorreRexEvent get() = app.navigation.BookTorreRexEvent.INSTANCE
val ChooseBuyProducts: app.navigation.ChooseBuyProducts get() = app.navigation.ChooseBuyProducts.INSTANCE
val ChooseCheckIn: app.navigation.ChooseCheckIn get() = app.navigation.ChooseCheckIn.INSTANCE
val ChooseClasses: app.navigation.ChooseClasses get() = app.navigation.ChooseClasses.INSTANCE
val ChooseClassesDetails: app.navigation.ChooseClassesDetails get() = app.navigation.ChooseClassesDetails.INSTANCE
val ChooseContractDetails: app.navigation.ChooseContractDetails get() = app.navigation.ChooseContractDetails.INSTANCE
val ChooseMembershipsEvent: app.navigation.ChooseMembershipsEvent get() = app.navigation.ChooseMembershipsEvent.INSTANCE
val ChooseNotificationEvent: app.navigation.ChooseNotificationEvent get() = app.navigation.ChooseNotificationEvent.INSTANCE
/**
 * This class's holder is CHOOSE_PERFECT_SCORE, not INSTANCE. The getter has to use whatever name
 * the class declares, or this line fails to compile.
 */
val ChoosePerfectScoreEvent: app.navigation.ChoosePerfectScoreEvent get() = app.navigation.ChoosePerfectScoreEvent.CHOOSE_PERFECT_SCORE
/**
 * This class uses a lowercase instance holder, as do several below (ChooseRateClass, the
 * ContractDetails dismiss, freeze, hide and pay-clicked actions, MarkNotificationsAsRead,
 * RefreshContracts and RefreshDashboard).
 */
val ChoosePushNotificationHistory: app.navigation.ChoosePushNotificationHistory get() = app.navigation.ChoosePushNotificationHistory.instance
val ChooseRateClass: app.navigation.ChooseRateClass get() = app.navigation.ChooseRateClass.instance
val ContractDetailsDismissPayment: app.navigation.ContractDetailsDismissPayment get() = app.navigation.ContractDetailsDismissPayment.instance
val ContractDetailsFreezeContract: app.navigation.ContractDetailsFreezeContract get() = app.navigation.ContractDetailsFreezeContract.instance
val ContractDetailsHideDialog: app.navigation.ContractDetailsHideDialog get() = app.navigation.ContractDetailsHideDialog.instance
val ContractDetailsPayClicked: app.navigation.ContractDetailsPayClicked get() = app.navigation.ContractDetailsPayClicked.instance
/**
 * Back to INSTANCE. The holder's casing differs from class to class, so a new or changed entry
 * must copy the exact name its action class exposes.
 */
val ContractDetailsPayOutstanding: app.navigation.ContractDetailsPayOutstanding get() = app.navigation.ContractDetailsPayOutstanding.INSTANCE
val ContractDetailsPayOutstandingAndUpComing: app.navigation.ContractDetailsPayOutstandingAndUpComing get() = app.navigation.ContractDetailsPayOutstandingAndUpComing.INSTANCE
val ContractDetailsRedirectFromPaymentGate: app.navigation.ContractDetailsRedirectFromPaymentGate get() = app.navigation.ContractDetailsRedirectFromPaymentGate.INSTANCE
val ContractDetailsRefresh: app.navigation.ContractDetailsRefresh get() = app.navigation.ContractDetailsRefresh.INSTANCE
val ContractDetailsRetryPayment: app.navigation.ContractDetailsRetryPayment get() = app.navigation.ContractDetailsRetryPayment.INSTANCE
val DetailsActivityCancelKey: app.navigation.DetailsActivityCancelKey get() = app.navigation.DetailsActivityCancelKey.INSTANCE
val DetailsActivityConfirmKey: app.navigation.DetailsActivityConfirmKey get() = app.navigation.DetailsActivityConfirmKey.INSTANCE
val DetailsActivityStartKey: app.navigation.DetailsActivityStartKey get() = app.navigation.DetailsActivityStartKey.INSTANCE
val DetailsClassBookingUnbooking: app.navigation.DetailsClassBookingUnbooking get() = app.navigation.DetailsClassBookingUnbooking.INSTANCE
/**
 * Because the getter reads the holder each time, == or === against this property compares with the
 * same object the class holds, wherever else that object is handed out.
 */
val EndGoalEvent: app.navigation.EndGoalEvent get() = app.navigation.EndGoalEvent.INSTANCE
val GoalRefresh: app.navigation.GoalRefresh get() = app.navigation.GoalRefresh.INSTANCE
val HomeBookTorreRexKey: app.navigation.HomeBookTorreRexKey get() = app.navigation.HomeBookTorreRexKey.INSTANCE
val HomeChooseAlarmSettings: app.navigation.HomeChooseAlarmSettings get() = app.navigation.HomeChooseAlarmSettings.INSTANCE
val HomeChooseBookedPersonalTrainings: app.navigation.HomeChooseBookedPersonalTrainings get() = app.navigation.HomeChooseBookedPersonalTrainings.INSTANCE
val HomeChooseClubDetails: app.navigation.HomeChooseClubDetails get() = app.navigation.HomeChooseClubDetails.INSTANCE
val HomeChooseCoursesBooking: app.navigation.HomeChooseCoursesBooking get() = app.navigation.HomeChooseCoursesBooking.INSTANCE
val HomeChooseFacilityBookingEvent: app.navigation.HomeChooseFacilityBookingEvent get() = app.navigation.HomeChooseFacilityBookingEvent.INSTANCE
/**
 * Another lowercase instance holder, unlike its INSTANCE neighbours.
 */
val MarkNotificationsAsRead: app.navigation.MarkNotificationsAsRead get() = app.navigation.MarkNotificationsAsRead.instance
val OpenGoalScreen: app.navigation.OpenGoalScreen get() = app.navigation.OpenGoalScreen.INSTANCE
val OpenSetGoalScreenEvent: app.navigation.OpenSetGoalScreenEvent get() = app.navigation.OpenSetGoalScreenEvent.INSTANCE
val PtBuyProductKey: app.navigation.PtBuyProductKey get() = app.navigation.PtBuyProductKey.INSTANCE
val PtCancelClassBookingKey: app.navigation.PtCancelClassBookingKey get() = app.navigation.PtCancelClassBookingKey.INSTANCE
val PtCancelPtBooking: app.navigation.PtCancelPtBooking get() = app.navigation.PtCancelPtBooking.INSTANCE
val PtChooseBooking: app.navigation.PtChooseBooking get() = app.navigation.PtChooseBooking.INSTANCE
val PtSelectSlot: app.navigation.PtSelectSlot get() = app.navigation.PtSelectSlot.INSTANCE
val PtTrainersChooseClubEvent: app.navigation.PtTrainersChooseClubEvent get() = app.navigation.PtTrainersChooseClubEvent.INSTANCE
val PtTrainersChooseTrainerEvent: app.navigation.PtTrainersChooseTrainerEvent get() = app.navigation.PtTrainersChooseTrainerEvent.INSTANCE
/**
 * This class's holder is PT_TRAINERS_REFRESH, like the CHOOSE_PERFECT_SCORE case above.
 */
val PtTrainersRefreshEvent: app.navigation.PtTrainersRefreshEvent get() = app.navigation.PtTrainersRefreshEvent.PT_TRAINERS_REFRESH
val RefreshContracts: app.navigation.RefreshContracts get() = app.navigation.RefreshContracts.instance
val RefreshDashboard: app.navigation.RefreshDashboard get() = app.navigation.RefreshDashboard.instance
val RefreshNotificationsHistory: app.navigation.RefreshNotificationsHistory get() = app.navigation.RefreshNotificationsHistory.INSTANCE
val RefreshPersonalTrainings: app.navigation.RefreshPersonalTrainings get() = app.navigation.RefreshPersonalTrainings.INSTANCE
val SaveUserAccount: app.navigation.SaveUserAccount get() = app.navigation.SaveUserAccount.INSTANCE
val SelectActivities: app.navigation.SelectActivities get() = app.navigation.SelectActivities.INSTANCE
val SendReferralCodeEvent: app.navigation.SendReferralCodeEvent get() = app.navigation.SendReferralCodeEvent.INSTANCE
/**
 * To add an action, declare it here under its class's simple name, with the full class path as its
 * type and the holder field the class actually exposes.
 */
val SetGoalEvent: app.navigation.SetGoalEvent get() = app.navigation.SetGoalEvent.INSTANCE
