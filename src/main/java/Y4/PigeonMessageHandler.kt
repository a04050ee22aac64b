/*
 * PigeonMessageHandler implements several callback interfaces at once, and the integer kind fixed
 * at construction picks the branch that each method takes. apply converts its input: a group into
 * a FrozenList of its items, a delegate into its class's simple name, or a source's group entries
 * into their values. Its default branch instead reads transport contexts from a SQLite database.
 * onMessage takes positional arguments from a list, makes one platform call and answers through
 * Reply with either a wrapped result or a wrapped error. onResponse turns channel replies into
 * raised errors, choosing camera or webview error types by kind.
 */
package Y4

import A.DependencyContainer
import K0.Element
import K0.MalformedDataException
import L3.Mapper
import M3.FrozenList
import M3.ListUtils
import N0.Receiver
import R0.Reply
import T4.ChannelErrors
import U3.ObjectConsumer
import U4.MessageHandler
import U4.ResponseListener
import Z0.ImageDecodeException
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Message
import android.support.v4.media.session.a_2
import android.util.Base64
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import androidx.camera.core.resolutionselector.ResolutionSelector
import b3.ContextInfo
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import h1.Entry
import h1.Source
import i1.ItemGroup
import i3.InstanceFactory
import i5.WebViewChannelError
import java.io.IOException
import l3.PriorityMapping
import p1.Delegating
import y3.Pigeon

/**
 * Multi-purpose handler; [kind] selects which channel or mapping this instance serves.
 */
class PigeonMessageHandler(@JvmField val kind: Int) :
    MessageHandler, ResponseListener, Mapper, ObjectConsumer, Receiver, InstanceFactory {

    /**
     * The second argument is discarded, so this builds the same instance as the one-argument
     * constructor.
     */
    constructor(kind: Int, ignored: Any?) : this(kind)

    /**
     * The argument must be an Entry; anything else fails the cast with ClassCastException.
     */
    override fun accept(o: Any?) {
        (o as Entry).item
    }

    override fun apply(o: Any?): Any? {
        // Any kind not listed here, such as 0 or 12, falls to the database query, so the argument
        // must then be a SQLiteDatabase.
        return when (kind) {
            11 -> FrozenList.from((o as ItemGroup).items)
            13 -> (o as Delegating).delegate().javaClass.simpleName
            14 -> {
                val groups = (o as Source).getGroups()
                // A kind-16 instance serves as the mapper, so each element of groups.entries goes
                // through branch 16, which casts it to Element and takes its value.
                val mapper = PigeonMessageHandler(16)
                FrozenList.copyOf(ListUtils.transform(groups.entries, mapper))
            }
            16 -> (o as Element).value
            else -> {
                // Transport contexts that still have pending events
                val cursor: Cursor = (o as SQLiteDatabase)
                    .rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                // A query with no matching rows returns an empty list, not null.
                val list = ArrayList<Any?>()
                try {
                    // Columns are read by their position in the SELECT: 1 is backend_name, 2 is
                    // priority and 3 is extras. _id at index 0 only keeps DISTINCT per context row
                    // and is not passed to the builder.
                    while (cursor.moveToNext()) {
                        val builder = ContextInfo.builder()
                        builder.setBackendName(cursor.getString(1))
                        // The stored integer is turned back into a priority through
                        // PriorityMapping.fromValue.
                        builder.priority = PriorityMapping.fromValue(cursor.getInt(2))
                        val extras = cursor.getString(3)
                        // Extras are stored as Base64 text. A NULL column gives null extras
                        // instead of an empty array.
                        builder.extras = if (extras == null) null else Base64.decode(extras, Base64.DEFAULT)
                        list.add(builder.build())
                    }
                } finally {
                    // The finally block closes the cursor even when building a row throws, for
                    // example when Base64.decode rejects badly formed text with
                    // IllegalArgumentException.
                    cursor.close()
                }
                list
            }
        }
    }

    /**
     * Each branch casts message to a list before its try block. A message of the wrong shape
     * therefore throws out of this method, and no reply is sent.
     */
    override fun onMessage(message: Any?, reply: Reply) {
        when (kind) {
            // Kind 0 passes errors to a_2.wrapError, while kinds 19, 24 and the default branch use
            // Pigeon.wrapError.
            0 -> {
                val resolutionSelector = (message as List<*>)[0] as ResolutionSelector
                val result: List<*> = try {
                    // On success the reply carries the selector's property a.
                    Pigeon.wrapResult(resolutionSelector.a)
                } catch (e: Throwable) {
                    a_2.wrapError(e)
                }
                reply.reply(result)
            }
            19 -> {
                // sendToTarget hands the message to its target Handler, and the reply carries a
                // null result.
                val androidMessage = (message as List<*>)[0] as Message
                val result: List<*> = try {
                    androidMessage.sendToTarget()
                    Pigeon.wrapResult(null)
                } catch (e: Throwable) {
                    Pigeon.wrapError(e)
                }
                reply.reply(result)
            }
            24 -> {
                val callback = (message as List<*>)[0] as WebChromeClient.CustomViewCallback
                val result: List<*> = try {
                    callback.onCustomViewHidden()
                    Pigeon.wrapResult(null)
                } catch (e: Throwable) {
                    Pigeon.wrapError(e)
                }
                reply.reply(result)
            }
            else -> {
                // This branch serves every kind other than 0, 19 and 24 and expects four arguments
                // in order: callback, origin, allow, retain.
                val args = message as List<*>
                val callback = args[0] as GeolocationPermissions.Callback
                val origin = args[1] as String
                val allow = args[2] as Boolean
                val retain = args[3] as Boolean
                val result: List<*> = try {
                    // The callback receives the allow decision for the origin, and retain asks it
                    // to keep that decision for later requests.
                    callback.invoke(origin, allow, retain)
                    Pigeon.wrapResult(null)
                } catch (e: Throwable) {
                    Pigeon.wrapError(e)
                }
                reply.reply(result)
            }
        }
    }

    /**
     * The result comes from FirebaseInstallationsRegistrar.a whatever the kind.
     */
    override fun create(container: DependencyContainer): Any? {
        return FirebaseInstallationsRegistrar.a(container)
    }

    override fun onResponse(o: Any?) {
        // Kinds 1 to 8 raise camera errors. Kinds 18, 20 to 27 and every unlisted kind raise
        // webview errors. Each message names the channel that could not be reached.
        when (kind) {
            1 -> handleCameraResponse(
                o,
                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.pigeon_newInstance'."
            )
            2 -> handleCameraResponse(
                o,
                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.UseCase.pigeon_newInstance'."
            )
            3 -> handleCameraResponse(
                o,
                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoCapture.pigeon_newInstance'."
            )
            4 -> handleCameraResponse(
                o,
                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoOutput.pigeon_newInstance'."
            )
            5 -> handleCameraResponse(
                o,
                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEvent.pigeon_newInstance'."
            )
            6 -> handleCameraResponse(
                o,
                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventFinalize.pigeon_newInstance'."
            )
            7 -> handleCameraResponse(
                o,
                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventStart.pigeon_newInstance'."
            )
            8 -> handleCameraResponse(
                o,
                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ZoomState.pigeon_newInstance'."
            )
            18 -> handleWebViewResponse(
                o,
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.AndroidMessage.pigeon_newInstance'."
            )
            20 -> handleWebViewResponse(
                o,
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.pigeon_newInstance'."
            )
            21 -> handleWebViewResponse(
                o,
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ConsoleMessage.pigeon_newInstance'."
            )
            22 -> handleWebViewResponse(
                o,
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CookieManager.pigeon_newInstance'."
            )
            23 -> handleWebViewResponse(
                o,
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CustomViewCallback.pigeon_newInstance'."
            )
            // Unlike its neighbours, this message names the onDownloadStart channel rather than a
            // pigeon_newInstance one.
            25 -> handleWebViewResponse(
                o,
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.DownloadListener.onDownloadStart'."
            )
            26 -> handleWebViewResponse(
                o,
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FileChooserParams.pigeon_newInstance'."
            )
            27 -> handleWebViewResponse(
                o,
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.pigeon_newInstance'."
            )
            else -> handleWebViewResponse(
                o,
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.GeolocationPermissionsCallback.pigeon_newInstance'."
            )
        }
    }

    /** A list response carries an error (code, message, details); anything else means the channel was unreachable. */
    private fun handleCameraResponse(o: Any?, connectionErrorMessage: String) {
        // Example: ["code", "msg", null] raises CameraChannelError("code", "msg", null), while a
        // list of size 0 or 1 raises nothing.
        if (o is List<*>) {
            if (o.size > 1) {
                val code = o[0] as String
                val message = o[1] as String
                val details = o[2] as String?
                a_2.raise(CameraChannelError(code, message, details))
            }
        } else {
            // Any non-list value, null included, raises a "channel-error" carrying the given
            // message and empty details.
            a_2.raise(ChannelErrors.createCameraError("channel-error", connectionErrorMessage, ""))
        }
    }

    /**
     * This follows handleCameraResponse step for step but raises the webview error types.
     */
    private fun handleWebViewResponse(o: Any?, connectionErrorMessage: String) {
        if (o is List<*>) {
            if (o.size > 1) {
                val code = o[0] as String
                val message = o[1] as String
                val details = o[2] as String?
                a_2.raise(WebViewChannelError(code, message, details))
            }
        } else {
            a_2.raise(ChannelErrors.createWebViewError("channel-error", connectionErrorMessage, ""))
        }
    }

    companion object {
        @JvmStatic
        @Throws(ImageDecodeException::class)
        fun decodeBitmap(data: ByteArray, length: Int): Bitmap {
            // Decoding is delegated to Pigeon.decodeBitmap, and both failure kinds are rethrown as
            // ImageDecodeException.
            try {
                return Pigeon.decodeBitmap(data, length)
            } catch (e: MalformedDataException) {
                // The message records the array size and the requested length. For example, 10
                // bytes with length 8 gives "(data.length = 10, input length = 8)".
                throw ImageDecodeException(
                    "Could not decode image data with BitmapFactory. (data.length = " + data.size
                            + ", input length = " + length + ")", e
                )
            } catch (e: IOException) {
                // An IOException is wrapped as the cause without any extra text.
                throw ImageDecodeException(e)
            }
        }
    }
}
