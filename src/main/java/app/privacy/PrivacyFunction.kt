package app.privacy

import app.clubs.details.ClubEventMapper

/**
 * The privacy settings model's steps, one case a call site ([kind]): they are cases of the club
 * screens' mapper ([ClubEventMapper]): 22 and 23 tell whether classes and perfect score are among
 * the enabled features, 24 turns a save into the UpdatePrivacy event.
 */
class PrivacyFunction(val kind: Int) : (Any?) -> Any by ClubEventMapper(kind)
