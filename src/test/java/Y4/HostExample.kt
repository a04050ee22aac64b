/*
 * Plays the hosts' part once: it sends a geolocation callback message and a kind 2 recording
 * message, which stops the recording, as RecordingHandlerTest checks. It then runs a
 * transport-context query over an in-memory database and prints each reply.
 */
package Y4

import android.database.sqlite.SQLiteDatabase
import android.webkit.GeolocationPermissions
import androidx.camera.video.Recording
import b3.ContextInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: plays the hosts' part, hands the handlers their messages and prints what comes back.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    @Test
    fun run() {
        val callback = GeolocationPermissions.Callback { origin, allow, retain ->
            println("callback: origin=$origin allow=$allow retain=$retain")
        }
        PigeonMessageHandler(99).onMessage(listOf(callback, "https://example.com", true, false)) {
            println("geolocation reply: $it")
        }
        RecordingHandler(Recorder(), 2).onMessage(listOf(Recording())) { println("recording reply: $it") }

        // Passing null to create opens an in-memory database. The schema resource is split on
        // semicolons and blank pieces are dropped, so that each statement runs through execSQL on
        // its own.
        val db = SQLiteDatabase.create(null)
        javaClass.getResource("/transport_schema.sql")!!.readText().split(";").filter { it.isNotBlank() }
            .forEach { db.execSQL(it) }
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 0, 'aGVsbG8='), (2, 'fcm', 2, NULL)")
        // Context 1 gets two events and context 2 gets one; transportContexts checks that only
        // contexts with events come back from apply.
        db.execSQL("INSERT INTO events (context_id) VALUES (1), (1), (2)")
        for (info in PigeonMessageHandler(12).apply(db) as List<*>) {
            info as ContextInfo
            println("context: ${info.backendName} ${info.priority} ${info.extras?.decodeToString()}")
        }
    }
}
