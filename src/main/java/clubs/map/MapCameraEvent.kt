package clubs.map

/** The map camera's movements, as the clubs map reports them. */
sealed class MapCameraEvent

/** The camera stopped moving. */
object MapCameraIdle : MapCameraEvent()

/** The camera started moving. */
object MapCameraMoved : MapCameraEvent()
