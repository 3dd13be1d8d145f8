package app.delegate

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

/** Points a media extractor or metadata retriever at a source of the media (such as a file descriptor). */
interface DataSourceSetter {
    fun setExtractorDataSource(mediaExtractor: MediaExtractor, o: Any?)

    fun setRetrieverDataSource(mediaMetadataRetriever: MediaMetadataRetriever, o: Any?)
}
