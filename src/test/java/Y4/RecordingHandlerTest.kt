/*
 * Checks that RecordingHandler acts on the recording in the message and replies with a one-element
 * list holding null, and that it reports failures. The kind number picks the action: 2 stops, 1
 * resumes and 0 closes.
 */
package Y4

import androidx.camera.video.Recording
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecordingHandlerTest {
    private fun reply(kind: Int, recording: Recording): Any? {
        var answer: Any? = null
        RecordingHandler(Recorder(), kind).onMessage(listOf(recording)) { answer = it }
        return answer
    }

    @Test
    fun stopResumeAndClose() {
        val recording = Recording()
        assertEquals(listOf(null), reply(2, recording))
        assertEquals("stopped", recording.state)
        assertEquals(listOf(null), reply(1, recording))
        assertEquals("recording", recording.state)
        assertEquals(listOf(null), reply(0, recording))
        assertEquals("closed", recording.state)
        val other = Recording()
        // Kind 7 is also expected to close the recording.
        assertEquals(listOf(null), reply(7, other))
        assertEquals("closed", other.state)
    }

    @Test
    fun errors() {
        val closed = Recording().apply { close() }
        // Resuming a closed recording fails its state check with IllegalStateException, which
        // comes back as an error reply headed by that class name.
        assertEquals("IllegalStateException", (reply(1, closed) as List<*>)[0])
        var replied = false
        // A non-Recording entry fails the cast before any reply, so the exception reaches the
        // caller.
        assertThrows(ClassCastException::class.java) {
            RecordingHandler(Recorder(), 2).onMessage(listOf("no recording")) { replied = true }
        }
        assertFalse(replied)
    }
}
