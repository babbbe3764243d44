package source

/**
 * Reads the tracks of the media behind a content or file Uri.
 */
typealias UriDataSource = com.otaliastudios.transcoder.source.UriDataSource
