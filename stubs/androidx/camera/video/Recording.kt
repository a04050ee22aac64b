// Stand-in for CameraX's Recording, a recording on a camera device: it only keeps the state that
// close, resume and stop move it to.
package androidx.camera.video

/**
 * A recording whose [state] is "recording", "stopped" or "closed".
 */
class Recording {
    var state = "recording"
        private set

    fun close() {
        state = "closed"
    }

    fun resume() {
        check(state != "closed") { "Recording is closed" }
        state = "recording"
    }

    fun stop() {
        check(state != "closed") { "Recording is closed" }
        state = "stopped"
    }
}
