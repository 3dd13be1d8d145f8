package app.classes

import app.util.ErrorLogger
import io.reactivex.functions.Consumer

/** What a screen does with an error of the states it draws: [kind] tells the screens apart; each logs it. */
class ErrorHandler(val kind: Int) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        ErrorLogger.log("screen states error $error")
    }
}
