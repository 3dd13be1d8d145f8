package app.memberdata

import io.reactivex.functions.BiFunction

/**
 * Combines a member's flag with the home club, one case a call site ([kind]): 23 keeps the
 * classes flag of the privacy settings while a home club is known.
 */
class MemberDataCombiner(val kind: Int) : BiFunction<Any, Any, Any> {

    // The club only gates the emission (combineLatest waits for it); its part in the flag cannot
    // be read from the call site, so the flag passes through.
    override fun apply(flag: Any, club: Any): Any = flag
}
