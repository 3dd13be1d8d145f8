package app.checkin.scan

/** The check-in scanner screen, which also lists the family members to check in. */
typealias MemberManagementView = CheckInScanView
