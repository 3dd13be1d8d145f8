package app.output

/**
 * A function from a value to the source of a call that it starts (ReferralsFunctionAdapter's kind 8:
 * ApiCallLambdas with the scheduler and api).
 */
typealias SourceMapper = (Any) -> Any?
