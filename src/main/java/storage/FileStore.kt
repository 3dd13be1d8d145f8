package storage

import android.content.Context

/** A file of the app's private storage. Writes to it are made while holding this object. */
class FileStore(val context: Context, val fileName: String)

/** A write to [store]. */
class FileStoreTask(val store: FileStore)

/** What a write puts in the file: the UTF-8 text of [content]. */
class FileStoreData(val content: Any)
