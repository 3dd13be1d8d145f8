package pathparser

import fileio.DataBuffer
import fileio.FilePath
import okio.Path.Companion.toPath

object PathParser {

    /** The path spelled by the UTF-8 text of [buffer], normalized (".." and "." resolved) when [normalize]. */
    @JvmStatic
    fun parse(buffer: DataBuffer, normalize: Boolean): FilePath = buffer.readUtf8().toPath(normalize)
}
