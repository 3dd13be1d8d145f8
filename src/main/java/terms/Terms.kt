package terms

/** The terms screen's state: the screen has no data of its own. */
object TermsState

/** An action of the terms screen. */
interface TermsAction
