package clock

/** Wall-clock time, which can jump when the device clock changes ([kind] tells the users apart). */
class WallClock(val kind: Int) {
    fun getTime(): Long = System.currentTimeMillis()
}
