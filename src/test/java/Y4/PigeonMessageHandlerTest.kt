/*
 * Checks PigeonMessageHandler under Robolectric, one handler per kind number. It covers apply as a
 * mapper and database reader, accept, create, decodeBitmap, and onMessage replies: a one-element
 * list on success, or a code, message and details list on error. It also checks that onResponse
 * raises channel errors.
 */
package Y4

import A.DependencyContainer
import K0.Element
import Z0.ImageDecodeException
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import androidx.camera.core.resolutionselector.ResolutionSelector
import b3.ContextInfo
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import h1.Entry
import h1.Source
import i1.ItemGroup
import i5.WebViewChannelError
import java.io.ByteArrayOutputStream
import l3.PriorityMapping
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import p1.Delegating

@RunWith(RobolectricTestRunner::class)
class PigeonMessageHandlerTest {
    /**
     * Returns null when onResponse returns normally, else whatever it threw, so the tests can read
     * the error's fields.
     */
    private fun raised(kind: Int, response: Any?): Throwable? =
        try {
            PigeonMessageHandler(kind).onResponse(response)
            null
        } catch (e: Throwable) {
            e
        }

    /**
     * The reply reaches the callback before onMessage returns in these tests, so answer holds it;
     * it stays null if no reply came.
     */
    private fun reply(kind: Int, message: List<Any?>): Any? {
        var answer: Any? = null
        PigeonMessageHandler(kind).onMessage(message) { answer = it }
        return answer
    }

    @Test
    fun transportContexts() {
        val db = SQLiteDatabase.create(null)
        javaClass.getResource("/transport_schema.sql")!!.readText().split(";").filter { it.isNotBlank() }
            .forEach { db.execSQL(it) }
        // The contexts have priorities 0, 2 and 1, but only 1 and 2 get events, and the assertions
        // expect just a and b back, so c is left out.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'a', 0, 'aGk='), (2, 'b', 2, NULL), (3, 'c', 1, NULL)")
        db.execSQL("INSERT INTO events (context_id) VALUES (1), (1), (2)")
        val infos = (PigeonMessageHandler(12).apply(db) as List<*>).map { it as ContextInfo }.sortedBy { it.backendName }
        assertEquals(listOf("a", "b"), infos.map { it.backendName })
        assertEquals(listOf(PriorityMapping.DEFAULT, PriorityMapping.HIGHEST), infos.map { it.priority })
        assertEquals("hi", infos[0].extras!!.decodeToString())
        assertNull(infos[1].extras)
        // Priority 7 matches no PriorityMapping value, so fromValue's IllegalArgumentException is
        // expected to surface from apply once context 4 has an event.
        db.execSQL("INSERT INTO transport_contexts VALUES (4, 'd', 7, NULL)")
        db.execSQL("INSERT INTO events (context_id) VALUES (4)")
        assertThrows(IllegalArgumentException::class.java) { PigeonMessageHandler(12).apply(db) }
    }

    @Test
    fun mappings() {
        // Kind 11 is expected to copy the group's items into an unmodifiable list, so clear throws
        // UnsupportedOperationException.
        val frozen = PigeonMessageHandler(11).apply(ItemGroup(listOf(1, 2))) as MutableList<*>
        assertEquals(listOf(1, 2), frozen)
        assertThrows(UnsupportedOperationException::class.java) { frozen.clear() }
        // Kind 13 is expected to give the simple class name of the delegate.
        assertEquals("StringBuilder", PigeonMessageHandler(13).apply(Delegating(StringBuilder())))
        val source = Source(Source.Groups(listOf(Element("x"), Element(null), Element(3))))
        assertEquals(listOf("x", null, 3), PigeonMessageHandler(14).apply(source))
        PigeonMessageHandler(0).accept(Entry("item"))
        assertThrows(ClassCastException::class.java) { PigeonMessageHandler(0).accept("no entry") }
    }

    @Test
    fun messages() {
        assertEquals(listOf("strategy"), reply(0, listOf(ResolutionSelector("strategy"))))
        var handled: Message? = null
        val message = Message.obtain(Handler(Looper.getMainLooper()) { handled = it; true })
        // Kind 19 replies at once with a one-element list holding null. The target handler sees
        // the same message only after the main looper is idled.
        assertEquals(listOf(null), reply(19, listOf(message)))
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(message, handled)
        // A message with no target yields the three-element error reply, headed by the exception's
        // simple class name.
        val noTarget = reply(19, listOf(Message.obtain())) as List<*>
        assertEquals(listOf("NullPointerException", 3), listOf(noTarget[0], noTarget.size))
        var hidden = false
        assertEquals(listOf(null), reply(24, listOf(WebChromeClient.CustomViewCallback { hidden = true })))
        assertTrue(hidden)
        // A WebViewChannelError thrown inside the callback comes back as its code, message and
        // details in the reply rather than as a throw.
        val failing = WebChromeClient.CustomViewCallback { throw WebViewChannelError("code", "message", null) }
        assertEquals(listOf("code", "message", null), reply(24, listOf(failing)))
        var given: List<Any?>? = null
        val callback = GeolocationPermissions.Callback { origin, allow, retain -> given = listOf(origin, allow, retain) }
        assertEquals(listOf(null), reply(99, listOf(callback, "origin", true, false)))
        assertEquals(listOf("origin", true, false), given)
    }

    @Test
    fun installationsComponent() {
        val container = object : DependencyContainer {}
        // Create is expected to hand the container to the installations object untouched.
        val installations = PigeonMessageHandler(0).create(container) as FirebaseInstallationsRegistrar.Installations
        assertSame(container, installations.container)
    }

    @Test
    fun decodeBitmap() {
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        assertEquals(4, PigeonMessageHandler.decodeBitmap(png.toByteArray(), png.size()).width)
        // With invalid data disallowed, ten bytes of zeros read with input length 8 fail to
        // decode, and the message reports both lengths.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val e = assertThrows(ImageDecodeException::class.java) { PigeonMessageHandler.decodeBitmap(ByteArray(10), 8) }
        assertEquals("Could not decode image data with BitmapFactory. (data.length = 10, input length = 8)", e.message)
    }

    @Test
    fun cameraResponses() {
        // For kind 1, an empty list and a one-element list both count as success and raise
        // nothing.
        assertNull(raised(1, emptyList<Any>()))
        assertNull(raised(1, listOf("ok")))
        val e = raised(2, listOf("code", "message", null)) as CameraChannelError
        assertEquals(listOf("code", "message", null), listOf(e.code, e.message, e.details))
        // A response that is not a list is expected to give the channel-error code, empty details
        // and a message naming the method that went unanswered.
        val unreachable = raised(8, "no list") as CameraChannelError
        assertEquals("channel-error", unreachable.code)
        assertTrue(unreachable.message!!.contains("ZoomState.pigeon_newInstance"))
        assertEquals("", unreachable.details)
    }

    @Test
    fun webViewResponses() {
        // The WebView kinds follow the same rules, raising WebViewChannelError; a null response
        // counts as a channel error.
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
