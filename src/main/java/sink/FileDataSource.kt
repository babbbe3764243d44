package sink

/**
 * Writes the transcoded tracks into the file at the given path.
 */
typealias FileDataSource = com.otaliastudios.transcoder.sink.DefaultDataSink
