package app.activities

/** A kind of activity measurement, known by its [name] ("Duration", "Calories", "Steps", "Distance", "ClubName"). */
interface ActivityType {
    val name: String
}
