package app.clubs.details

/**
 * The club details rows' small lambdas under the name the contact rows and [CallbackAdapter] use:
 * the same merged class as [ClubEventMapper] (3 spells a phone number out, 4 and 6 let only a
 * present phone number or e-mail through, 5 and 7 turn a tapped phone number or e-mail into the
 * tab's event, 8 asks for a password change ...).
 */
internal typealias SelectorFunction = ClubEventMapper
