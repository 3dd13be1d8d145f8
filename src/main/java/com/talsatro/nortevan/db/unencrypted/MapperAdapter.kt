package com.talsatro.nortevan.db.unencrypted

/** Hands a function to a stream's map step; see [app.output.StepMapper]. */
typealias MapperAdapter = app.output.StepMapper
