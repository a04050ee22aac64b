/*
 * Forwards resume and stop straight to the given recording through static calls that keep no
 * state.
 */
package Y4

import androidx.camera.video.Recording

/**
 * Resumes and stops recordings.
 */
class Recorder {
    companion object {
        @JvmStatic
        fun resume(recording: Recording) = recording.resume()

        @JvmStatic
        fun stop(recording: Recording) = recording.stop()
    }
}
