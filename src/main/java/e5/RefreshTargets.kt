package e5

/** What a refresh reloads: the classes list, or the personal trainings. */
object ClassesRefresh

object PtRefresh
