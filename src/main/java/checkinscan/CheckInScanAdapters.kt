package checkinscan

/*
 * The check-in scan model's lambdas and their adapter, under the names the model reads them by:
 * the screen's single-argument lambdas are the cases of [app.checkin.scan.ActionMapper], and
 * [app.checkin.scan.FunctionAdapter] casts each one's result to what its stream expects.
 */

/** The check-in scan screen's single-argument lambdas; [app.checkin.scan.ActionMapper] has the cases. */
typealias CheckInScanLambdas = app.checkin.scan.ActionMapper

/** The adapter of the check-in scan lambdas to RxJava's function interfaces. */
typealias CheckInScanFunctionAdapter = app.checkin.scan.FunctionAdapter
