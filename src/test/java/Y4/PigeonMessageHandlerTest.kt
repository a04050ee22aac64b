package Y4

import i5.WebViewChannelError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PigeonMessageHandlerTest {
    private fun raised(kind: Int, response: Any?): Throwable? =
        try {
            PigeonMessageHandler(kind).onResponse(response)
            null
        } catch (e: Throwable) {
            e
        }

    @Test
    fun cameraResponses() {
        assertNull(raised(1, emptyList<Any>()))
        assertNull(raised(1, listOf("ok")))
        val e = raised(2, listOf("code", "message", null)) as CameraChannelError
        assertEquals(listOf("code", "message", null), listOf(e.code, e.message, e.details))
        val unreachable = raised(8, "no list") as CameraChannelError
        assertEquals("channel-error", unreachable.code)
        assertTrue(unreachable.message!!.contains("ZoomState.pigeon_newInstance"))
        assertEquals("", unreachable.details)
    }

    @Test
    fun webViewResponses() {
        assertNull(raised(18, emptyList<Any>()))
        assertNull(raised(99, listOf("ok")))
        val e = raised(20, listOf("code", "message", "details")) as WebViewChannelError
        assertEquals(listOf("code", "message", "details"), listOf(e.code, e.message, e.details))
        val unreachable = raised(99, null) as WebViewChannelError
        assertEquals("channel-error", unreachable.code)
        assertTrue(unreachable.message!!.contains("GeolocationPermissionsCallback.pigeon_newInstance"))
        assertEquals("", unreachable.details)
    }
}
