package fileio

/** A file system path. */
typealias FilePath = okio.Path

/** Bytes held in memory. */
typealias DataBuffer = okio.Buffer
