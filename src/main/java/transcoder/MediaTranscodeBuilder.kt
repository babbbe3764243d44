package transcoder

import com.otaliastudios.transcoder.Transcoder
import com.otaliastudios.transcoder.TranscoderListener
import com.otaliastudios.transcoder.common.TrackType
import com.otaliastudios.transcoder.sink.DataSink
import com.otaliastudios.transcoder.source.DataSource
import com.otaliastudios.transcoder.strategy.TrackStrategy
import java.util.concurrent.Future

/**
 * The settings of one transcoding run: the sources of each track, the output file, the audio
 * (trackConfig) and video (encoderConfig) strategies and the listener. start() hands them to the
 * transcoder, which works on its own thread and reports to the listener.
 */
class MediaTranscodeBuilder {
    var videoSources: MutableList<DataSource> = ArrayList()
    var audioSources: MutableList<DataSource> = ArrayList()
    var output: DataSink? = null

    // Audio track strategy; none keeps the transcoder's default.
    var trackConfig: TrackStrategy? = null

    // Video track strategy; none keeps the transcoder's default.
    var encoderConfig: TrackStrategy? = null

    var listener: TranscoderListener? = null

    fun start(): Future<Void> {
        val builder = Transcoder.into(output!!)
        for (source in videoSources) {
            builder.addDataSource(TrackType.VIDEO, source)
        }
        for (source in audioSources) {
            builder.addDataSource(TrackType.AUDIO, source)
        }
        trackConfig?.let { builder.setAudioTrackStrategy(it) }
        encoderConfig?.let { builder.setVideoTrackStrategy(it) }
        listener?.let { builder.setListener(it) }
        return builder.transcode()
    }
}
