package strategy

import android.media.MediaFormat
import com.otaliastudios.transcoder.common.TrackStatus
import com.otaliastudios.transcoder.strategy.DefaultAudioStrategy
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy
import com.otaliastudios.transcoder.strategy.PassThroughTrackStrategy
import com.otaliastudios.transcoder.strategy.TrackStrategy

/**
 * The audio track is copied as it is, without re-encoding.
 */
typealias VideoTrackConfig = PassThroughTrackStrategy

/**
 * Target values of the re-encoded audio track. A sampleRate of -1 keeps the input's rate, and
 * timestamp is the target bit rate, where Long.MIN_VALUE leaves it to the encoder.
 */
class AudioTrackConfig(var channels: Int) {
    var sampleRate: Int = DefaultAudioStrategy.SAMPLE_RATE_AS_INPUT
    var mimeType: String = MediaFormat.MIMETYPE_AUDIO_AAC
    var timestamp: Long = DefaultAudioStrategy.BITRATE_UNKNOWN
}

/**
 * Audio track strategy that re-encodes the audio with the values of audioConfig. Without a config
 * the transcoder's default audio strategy is used.
 */
class TrackConfig : TrackStrategy {
    var audioConfig: AudioTrackConfig? = null

    override fun createOutputFormat(inputFormats: List<MediaFormat>, outputFormat: MediaFormat): TrackStatus {
        val config = audioConfig
        val builder = DefaultAudioStrategy.builder()
        if (config != null) {
            builder.channels(config.channels)
                .sampleRate(config.sampleRate)
                .mimeType(config.mimeType)
                .bitRate(config.timestamp)
        }
        return builder.build().createOutputFormat(inputFormats, outputFormat)
    }
}

/**
 * Video encoder settings: bit rate in bits per second, frames per second and the key frame
 * interval in seconds. build() turns them into the video track strategy.
 */
class EncoderFactory {
    var bitRate: Long = DefaultVideoStrategy.BITRATE_UNKNOWN
    var frameRate: Int = DefaultVideoStrategy.DEFAULT_FRAME_RATE
    var keyFrameInterval: Float = DefaultVideoStrategy.DEFAULT_KEY_FRAME_INTERVAL

    fun build(): DefaultVideoStrategy {
        return DefaultVideoStrategy.Builder()
            .bitRate(bitRate)
            .frameRate(frameRate)
            .keyFrameInterval(keyFrameInterval)
            .build()
    }

    companion object {
        fun createConfig(): EncoderFactory = EncoderFactory()
    }
}
