package app.wiring

import app.output.AppModelAccount
import app.output.AppModelOutput
import app.output.ClassesAppOutput

/** The chosen class, as the participants screen reads it. */
val ClassesAppOutput.classDetailsS get() = selectedClassS

/** The participants of the chosen class. */
val ClassesAppOutput.participantsS get() = selectedClassesParticipantsS

/** The signed-in user's part of the app's output. */
val AppModelOutput.userOutput: AppModelAccount get() = account

/** The signed-in user's account. */
val AppModelAccount.userS get() = userAccountS
