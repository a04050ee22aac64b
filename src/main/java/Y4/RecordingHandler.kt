/*
 * RecordingHandler answers Recording channel messages. For every kind it takes the Recording from
 * the first argument, runs one operation on it and replies with either a wrapped null result or a
 * wrapped error. Kind 0 and every unlisted kind close the recording, kind 1 resumes it and kind 2
 * stops it, the last two through static Recorder methods.
 */
package Y4

import R0.Reply
import U4.MessageHandler
import android.support.v4.media.session.a_2
import androidx.camera.video.Recording
import y3.Pigeon

/**
 * Handles incoming Recording channel messages; [kind] selects the operation applied to the recording.
 */
class RecordingHandler(@JvmField val recorder: Recorder, @JvmField val kind: Int) : MessageHandler {

    override fun onMessage(message: Any?, reply: Reply) {
        when (kind) {
            0 -> {
                // The message must be a list whose first element is a Recording. The cast runs
                // outside the try, so a wrong shape throws instead of producing an error reply.
                val recording = (message as List<*>)[0] as Recording
                // Any throwable from the operation is caught and passed to a_2.wrapError, so the
                // caller always receives a reply list.
                val result: List<*> = try {
                    recording.close()
                    Pigeon.wrapResult(null)
                } catch (e: Throwable) {
                    a_2.wrapError(e)
                }
                reply.reply(result)
            }
            1 -> {
                val recording = (message as List<*>)[0] as Recording
                val result: List<*> = try {
                    // Resuming goes through Recorder's static method rather than a method on the
                    // recording itself.
                    Recorder.resume(recording)
                    Pigeon.wrapResult(null)
                } catch (e: Throwable) {
                    a_2.wrapError(e)
                }
                reply.reply(result)
            }
            2 -> {
                val recording = (message as List<*>)[0] as Recording
                val result: List<*> = try {
                    Recorder.stop(recording)
                    Pigeon.wrapResult(null)
                } catch (e: Throwable) {
                    a_2.wrapError(e)
                }
                reply.reply(result)
            }
            else -> {
                // Kinds other than 0, 1 and 2 close the recording, just as kind 0 does.
                val recording = (message as List<*>)[0] as Recording
                val result: List<*> = try {
                    recording.close()
                    Pigeon.wrapResult(null)
                } catch (e: Throwable) {
                    a_2.wrapError(e)
                }
                reply.reply(result)
            }
        }
    }
}
