package app.output

/*
 * Output parts that the wiring names differently from their declarations here.
 */

/** The contract freeze part: availability and progress. */
typealias ContractFreezeOutput = ContractFreezeAppOutput

/** The contract payments part: charges and progress. */
typealias ContractPaymentsOutput = ContractPaymentsAppOutput

/** The favourites settings part. */
typealias FavouritesSettingsOutput = FavouritesSettingsAppOutput

/** The class reminders part: failures and whether alarms may be set. */
typealias ClassRemindersOutput2 = ClassRemindersAppOutput

/** The events the app model handles. */
typealias AppEventBase = com.talsatro.nortevan.appmodel.AppEvent
