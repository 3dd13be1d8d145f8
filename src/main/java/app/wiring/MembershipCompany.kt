package app.wiring

/** A company the member has a membership of, by its id (the find-membership companies screen's list of them). */
typealias MembershipCompany = Long
