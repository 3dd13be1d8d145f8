package classdetails

/** The trainer box of the class details was tapped. */
object ClassesDetailsTrainerClick
