package familymembers

/** One sign-up row of a class: a member's booking state and the class name; see app.calendar.FamilyMemberState. */
typealias SignUpInfoState = app.calendar.FamilyMemberState
