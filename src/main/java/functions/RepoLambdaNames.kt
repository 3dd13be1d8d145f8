package functions

/** The flatMap mapper over a stream-making function (app.base.IndexedLambda). */
typealias IndexedLambda = app.base.IndexedLambda

/** The result-making lambda (app.output.ResultLambda). */
typealias ResultLambda = app.output.ResultLambda
