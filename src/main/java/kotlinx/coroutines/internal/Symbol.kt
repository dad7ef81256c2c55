/*
 * Holds an integer id and an optional string, and reuses that string in several unrelated roles:
 * as the text an emoji callback looks for, as a URL named in settings-response logs, and as a
 * class discriminator that polymorphic subclass registrations must not clash with. The
 * constructors choose the id, and toString reads it to pick a format. The companion builds request
 * headers and query parameters from a SettingsRequest and uses no instance state.
 */
package kotlinx.coroutines.internal

import android.text.TextUtils
import android.util.Log
import androidx.emoji2.text.EmojiProcessor
import androidx.emoji2.text.TypefaceEmojiRasterizer
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.network.HttpResponse
import com.google.firebase.crashlytics.internal.settings.SettingsRequest
import io.ktor.events.EventDefinition
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.modules.SerializersModuleCollector
import org.json.JSONObject
import org.koin.core.Koin
import kotlin.reflect.KClass

class Symbol : EmojiProcessor.EmojiProcessCallback<Any>, SerializersModuleCollector {

    /**
     * Selects the toString format. The one-string constructors set it to 5 for a discriminator and
     * 3 for a URL; the other constructors take it from the caller.
     */
    @JvmField
    val classId: Int

    /**
     * Read by handleEmoji as the text to match, by handleResponse as the URL in log messages and
     * by polymorphic as the discriminator name; it may be null.
     */
    @JvmField
    var symbol: String? = null

    constructor(classId: Int) {
        this.classId = classId
    }

    constructor(symbol: String?, classId: Int) {
        this.classId = classId
        this.symbol = symbol
    }

    constructor(discriminator: String) {
        classId = 5
        symbol = discriminator
    }

    /**
     * A null url is rejected with IllegalArgumentException before symbol is set, so objects built
     * here start with a non-null symbol.
     */
    constructor(url: String?, definition: EventDefinition<*>?) {
        classId = 3
        if (url == null) {
            throw IllegalArgumentException("url must not be null.")
        }
        symbol = url
    }

    override fun getResult(): Any = this

    override fun handleEmoji(
        charSequence: CharSequence,
        start: Int,
        end: Int,
        rasterizer: TypefaceEmojiRasterizer,
    ): Boolean {
        // Compares the span from start to end with symbol as text, so a null symbol matches
        // nothing. Returning true on a mismatch lets the processor carry on to the next emoji.
        if (TextUtils.equals(charSequence.subSequence(start, end), symbol)) {
            // keeps the two low bits and sets the flag at bit 2
            rasterizer.mCache = (rasterizer.mCache and 3) or 4
            return false
        }
        return true
    }

    fun handleResponse(response: HttpResponse): JSONObject? {
        val url = symbol
        val statusCode: Int = response.code
        val logger = Logger.DEFAULT_LOGGER
        logger.v("Settings response code was: $statusCode")
        // Only 200 through 203 count as success. For example, 204 or 404 is logged at error level
        // when the logger allows level 6, and the method then yields null.
        if (statusCode != 200 && statusCode != 201 && statusCode != 202 && statusCode != 203) {
            val message = "Settings request failed; (status: $statusCode) from $url"
            if (logger.canLog(6)) {
                Log.e("FirebaseCrashlytics", message, null)
            }
            return null
        }
        val responseBodyString: String? = response.body
        // A body that does not parse as JSON is logged twice, first the URL with the exception and
        // then the raw body, and null is returned instead of throwing.
        return try {
            JSONObject(responseBodyString)
        } catch (e: Exception) {
            logger.w("Failed to parse settings JSON from $url", e)
            logger.w("Settings response $responseBodyString", null)
            null
        }
    }

    override fun <Base : Any, Sub : Base> polymorphic(
        baseClass: KClass<Base>,
        actualClass: KClass<Sub>,
        actualSerializer: KSerializer<Sub>,
    ) {
        val descriptor = actualSerializer.descriptor
        val kind: SerialKind = descriptor.kind
        // Subclass registrations are checked in three steps. Abstract kinds are refused first,
        // then list, map, primitive and enum kinds, and finally property names.
        if (kind is PolymorphicKind || kind == SerialKind.CONTEXTUAL) {
            throw IllegalArgumentException("Serializer for ${actualClass.simpleName} can't be registered as a subclass for polymorphic serialization because its kind $kind is not concrete. To work with multiple hierarchies, register it as a base class.")
        }
        if (kind == StructureKind.LIST || kind == StructureKind.MAP || kind is PrimitiveKind || kind is SerialKind.ENUM) {
            throw IllegalArgumentException("Serializer for ${actualClass.simpleName} of kind $kind cannot be serialized polymorphically with class discriminator.")
        }
        val elementsCount: Int = descriptor.elementsCount
        // If symbol is "type" and the subclass has a property serialized as "type", registration
        // fails here; a null symbol never equals an element name.
        for (i in 0 until elementsCount) {
            val elementName = descriptor.getElementName(i)
            if (elementName == symbol) {
                throw IllegalArgumentException("Polymorphic serializer for $actualClass has property '$elementName' that conflicts with JSON class discriminator. You can either change class discriminator in JsonConfiguration, rename property with @SerialName annotation or fall back to array polymorphism")
            }
        }
    }

    /**
     * Contextual and default registrations are accepted and record nothing.
     */
    override fun <T : Any> contextual(
        kClass: KClass<T>,
        provider: (typeArgumentsSerializers: List<KSerializer<*>>) -> KSerializer<*>,
    ) {
    }

    override fun <Base : Any> polymorphicDefaultSerializer(
        baseClass: KClass<Base>,
        defaultSerializerProvider: (value: Base) -> SerializationStrategy<Base>?,
    ) {
    }

    override fun <Base : Any> polymorphicDefaultDeserializer(
        baseClass: KClass<Base>,
        defaultDeserializerProvider: (className: String?) -> DeserializationStrategy<Base>?,
    ) {
    }

    /**
     * Ids 0 and 4 get readable forms; for example, symbol "Call" with id 4 prints Phase('Call').
     * Any other id uses the default Object form.
     */
    override fun toString(): String = when (classId) {
        0 -> "<$symbol>"
        4 -> "Phase('$symbol')"
        else -> super.toString()
    }

    companion object {
        @JvmStatic
        fun applyHeadersTo(koin: Koin, request: SettingsRequest) {
            val googleAppId = request.googleAppId
            if (googleAppId != null) {
                koin.header("X-CRASHLYTICS-GOOGLE-APP-ID", googleAppId)
            }
            koin.header("X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            koin.header("X-CRASHLYTICS-API-CLIENT-VERSION", "19.0.3")
            koin.header("Accept", "application/json")
            val deviceModel = request.deviceModel
            if (deviceModel != null) {
                koin.header("X-CRASHLYTICS-DEVICE-MODEL", deviceModel)
            }
            val osBuildVersion = request.osBuildVersion
            if (osBuildVersion != null) {
                koin.header("X-CRASHLYTICS-OS-BUILD-VERSION", osBuildVersion)
            }
            val osDisplayVersion = request.osDisplayVersion
            if (osDisplayVersion != null) {
                koin.header("X-CRASHLYTICS-OS-DISPLAY-VERSION", osDisplayVersion)
            }
            val crashlyticsInstallId = request.installIdProvider.installIds.crashlyticsInstallId
            if (crashlyticsInstallId != null) {
                koin.header("X-CRASHLYTICS-INSTALLATION-ID", crashlyticsInstallId)
            }
        }

        @JvmStatic
        fun getQueryParamsFor(request: SettingsRequest): HashMap<String, String?> {
            val map = HashMap<String, String?>()
            map["build_version"] = request.buildVersion
            map["display_version"] = request.displayVersion
            map["source"] = Integer.toString(request.source)
            val instanceId = request.instanceId
            if (!TextUtils.isEmpty(instanceId)) {
                map["instance"] = instanceId
            }
            return map
        }
    }
}
