package app.wiring

import app.output.ClassesParticipantsAppOutput
import app.output.AppModelOutput
import app.output.ClassesAppOutput

/** The chosen class, as the participants screen reads it. */
val ClassesAppOutput.classDetailsS get() = selectedClassS

/** The participants of the chosen class. */
val ClassesAppOutput.participantsS get() = selectedClassesParticipantsS

/** The participants' part of the app's output, whose busy flag the participants screen shows as loading. */
val AppModelOutput.userOutput: ClassesParticipantsAppOutput get() = classesParticipants

/** Whether the participants are being loaded. */
val ClassesParticipantsAppOutput.userS get() = isBusyS
