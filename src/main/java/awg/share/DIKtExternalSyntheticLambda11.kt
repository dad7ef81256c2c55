/*
 * Supplies a single function object whose integer classId selects one of several unrelated jobs:
 * configuring JSON builders, pruning heartbeat preferences, recovering from corrupt session
 * settings, wiring HTTP client pipelines and plugin hooks, formatting values as text, and testing
 * characters. Each instance fixes its branch at construction, so one instance always runs the same
 * branch. Configuration branches mutate the argument in place and return Unit or null. Formatting
 * and predicate branches return a fresh value. Every branch casts its argument to the type it
 * expects, so passing the wrong type for a given classId throws ClassCastException.
 */
package awg.share

import android.util.Log
import androidx.compose.runtime.`Recomposer$join$2`
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.`DataStoreImpl$readDataAndUpdateCache$4`
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.google.firebase.heartbeatinfo.HeartBeatInfoStorage
import com.google.firebase.sessions.settings.SessionConfigsSerializer
import io.ktor.client.HttpClient
import io.ktor.client.`HttpClient$2`
import io.ktor.client.`HttpClient$4`
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.AfterRenderHook
import io.ktor.client.plugins.`BodyProgressKt$BodyProgress$1$1`
import io.ktor.client.plugins.`DefaultTransformKt$defaultTransformers$2`
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.`HttpCallValidatorKt$HttpCallValidator$2$1`
import io.ktor.client.plugins.`HttpCallValidatorKt$HttpCallValidator$2$3`
import io.ktor.client.plugins.HttpPlainTextConfig
import io.ktor.client.plugins.`HttpPlainTextKt$HttpPlainText$2$1`
import io.ktor.client.plugins.`HttpPlainTextKt$HttpPlainText$2$2`
import io.ktor.client.plugins.`HttpPlainTextKt$HttpPlainText$lambda$0$$inlined$sortedBy$1`
import io.ktor.client.plugins.HttpRedirectConfig
import io.ktor.client.plugins.LOGGER
import io.ktor.client.plugins.ReceiveError
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.`Send$install$1`
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.contentnegotiation.`ContentNegotiationKt$ContentNegotiation$2$1`
import io.ktor.client.plugins.contentnegotiation.`ContentNegotiationKt$ContentNegotiation$2$2`
import io.ktor.client.request.HttpSendPipeline
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.http.HttpMethod
import java.nio.charset.Charset
import java.util.Collections
import kotlin.jvm.internal.TypeReference
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.json.JsonBuilder
import okhttp3.OkHttpClient
import org.slf4j.Logger

/**
 * classId picks the branch in invoke. Values 0 to 28 have their own branch, and any other value
 * falls through to the ':' test at the end.
 */
class DIKtExternalSyntheticLambda11(val classId: Int) : Function1<Any?, Any?> {

    /**
     * The second argument is accepted but not stored, so this builds the same object as the
     * primary constructor.
     */
    constructor(classId: Int, obj: Any?) : this(classId)

    override fun invoke(obj: Any?): Any? {
        when (this.classId) {
            0 -> {
                // Enables pretty printing and lenient parsing, and makes decoding skip JSON keys
                // with no matching property.
                val builder = obj as JsonBuilder
                builder.prettyPrint = true
                builder.isLenient = true
                builder.ignoreUnknownKeys = true
                return Unit
            }
            1 -> {
                val builder = obj as JsonBuilder
                builder.ignoreUnknownKeys = true
                return Unit
            }
            2 -> {
                val preferences = obj as MutablePreferences
                val HEART_BEAT_COUNT_TAG = HeartBeatInfoStorage.HEART_BEAT_COUNT_TAG as Preferences.Key<Long>
                var heartbeatCountTotal = 0
                // Keeps only today's entries. A set-valued key whose set lacks today's date is
                // removed. A key whose set has it is cut down to just that date and counted. For
                // example, three set keys with only one holding today leaves one key and a count
                // of 1.
                for (entry in preferences.asMap().entries) {
                    if (entry.value is Set<*>) {
                        val key = entry.key as Preferences.Key<Set<String>>
                        val value = entry.value as Set<String>
                        // The date is recomputed for each entry, so a loop running across midnight
                        // can compare against two different days.
                        val formattedDate = HeartBeatInfoStorage.getFormattedDate(System.currentTimeMillis())
                        if (!value.contains(formattedDate)) {
                            preferences.remove(key)
                        } else {
                            heartbeatCountTotal += 1
                            val todaySet = HashSet<String>(1)
                            todaySet.add(formattedDate)
                            // The stored set is wrapped as unmodifiable, and holds exactly one
                            // element: today's date.
                            preferences[key] = Collections.unmodifiableSet(todaySet)
                        }
                    }
                }
                // With no surviving entries the count key is deleted, not set to 0. Both paths
                // return null.
                if (heartbeatCountTotal == 0) {
                    preferences.remove(HEART_BEAT_COUNT_TAG)
                    return null
                }
                preferences[HEART_BEAT_COUNT_TAG] =
                    java.lang.Long.valueOf(heartbeatCountTotal.toLong())
                return null
            }
            3 -> {
                // A corrupt session-configs file is logged as a warning and replaced by the
                // serializer's default value, so reading can continue.
                val corruption = obj as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", corruption)
                return SessionConfigsSerializer.defaultValue
            }
            4 -> {
                val client = obj as HttpClient
                val logger: Logger = LOGGER
                // Adds one interceptor at the Render phase of the send pipeline. It then adds two
                // at the Parse phase of the response pipeline, the default transformers first and
                // then the second interceptor, and they run in the order they are registered.
                client.requestPipeline.intercept(HttpSendPipeline.Render, `HttpClient$4`(3, null, 3))
                val responsePipeline = client.responsePipeline
                responsePipeline.intercept(
                    HttpReceivePipeline.Parse,
                    `DefaultTransformKt$defaultTransformers$2`(client, null)
                )
                responsePipeline.intercept(HttpReceivePipeline.Parse, `HttpClient$4`(3, null, 4))
                return Unit
            }
            5 -> {
                obj as OkHttpConfig
                return Unit
            }
            6 -> return Unit
            7 -> {
                val builder = obj as OkHttpClient.Builder
                // Redirects are not followed by OkHttp itself, so any redirect handling happens at
                // the Ktor level. Requests are still retried after a connection failure.
                builder.followRedirects = false
                builder.followSslRedirects = false
                builder.retryOnConnectionFailure = true
                return Unit
            }
            8 -> {
                obj as OkHttpClient
                return Unit
            }
            9 -> {
                val builder = obj as ClientPluginBuilder<*>
                builder.on(AfterRenderHook.INSTANCE, `BodyProgressKt$BodyProgress$1$1`(3, null))
                builder.on(ReceiveError.`INSTANCE$1`, `Recomposer$join$2`(2, null, 3))
                return Unit
            }
            10 -> {
                val httpCallValidatorConfig = obj as HttpCallValidatorConfig
                // With expectSuccess off, non-2xx responses are not rejected by the default check,
                // and only the validator added here inspects them.
                httpCallValidatorConfig.expectSuccess = false
                val responseValidator = `DataStoreImpl$readDataAndUpdateCache$4`(
                    2,
                    null
                )
                val responseValidators = httpCallValidatorConfig.responseValidators
                responseValidators.add(responseValidator)
                return Unit
            }
            11 -> {
                val builder = obj as ClientPluginBuilder<*>
                builder.client.receivePipeline.intercept(
                    HttpReceivePipeline.Before,
                    `HttpClient$2`(3, null)
                )
                return Unit
            }
            12 -> {
                val builder = obj as ClientPluginBuilder<*>
                val pluginConfig = builder.pluginConfig as HttpCallValidatorConfig
                // Both lists are reversed, so the validator or handler registered last is called
                // first.
                val responseValidators = pluginConfig.responseValidators.reversed()
                val exceptionHandlers = pluginConfig.responseExceptionHandlers.reversed()
                val expectSuccess = pluginConfig.expectSuccess
                // The captured expectSuccess flag is handed to the Send hook. Response validators
                // run at Send, and the exception handlers are attached to two ReceiveError hooks,
                // with the trailing argument selecting the variant.
                builder.on(Send.`INSTANCE$1`, `HttpCallValidatorKt$HttpCallValidator$2$1`(expectSuccess, null))
                builder.on(
                    Send.INSTANCE,
                    `Send$install$1`(
                        responseValidators,
                        null,
                        1
                    )
                )
                builder.on(
                    ReceiveError.`INSTANCE$2`,
                    `HttpCallValidatorKt$HttpCallValidator$2$3`(
                        exceptionHandlers,
                        null,
                        0
                    )
                )
                builder.on(
                    ReceiveError.INSTANCE,
                    `HttpCallValidatorKt$HttpCallValidator$2$3`(
                        exceptionHandlers,
                        null,
                        1
                    )
                )
                return Unit
            }
            13 -> {
                val builder = obj as ClientPluginBuilder<*>
                val httpPlainTextConfig = builder.pluginConfig as HttpPlainTextConfig
                val charsetQuality = httpPlainTextConfig.charsetQuality
                // The charset-to-quality map is turned into pairs and sorted by the given
                // comparator. The result drives both the weighted part of the header and the
                // fallback request charset.
                val sortedMapWeight = charsetQuality.toList()
                    .sortedWith(`HttpPlainTextKt$HttpPlainText$lambda$0$$inlined$sortedBy$1`(1))

                val responseCharsetFallback = httpPlainTextConfig.responseCharsetFallback
                val charsets = httpPlainTextConfig.charsets
                val charsetsWithoutQuality: MutableCollection<Charset> = ArrayList()
                // Only charsets that have no explicit quality go into the unweighted list, so a
                // charset is never written twice.
                for (charset in charsets) {
                    if (!charsetQuality.containsKey(charset)) {
                        charsetsWithoutQuality.add(charset)
                    }
                }
                val sortedCharsets = charsetsWithoutQuality
                    .sortedWith(`HttpPlainTextKt$HttpPlainText$lambda$0$$inlined$sortedBy$1`(0))
                var acceptCharset: String? = null
                // The header is built only when some configured charset is not UTF-8. With UTF-8
                // alone, acceptCharset stays null.
                if (charsets.any { charset: Charset -> charset != Charsets.UTF_8 } || charsetQuality.keys.any { charset: Charset -> charset != Charsets.UTF_8 }) {
                    val sb = StringBuilder()
                    for (charset in sortedCharsets) {
                        if (sb.isNotEmpty()) {
                            sb.append(",")
                        }
                        sb.append(charset.name())
                    }
                    for (pair in sortedMapWeight) {
                        val charset = pair.first
                        val quality = pair.second.toFloat()
                        if (sb.isNotEmpty()) {
                            sb.append(",")
                        }
                        // A quality outside 0..1 makes check throw IllegalStateException while the
                        // plugin is being set up.
                        check(0.0 <= quality && quality <= 1.0)
                        // The quality is rounded to two decimals. For example, 0.756 becomes 75.6,
                        // then 76, then 0.76, giving a part like "UTF-16;q=0.76". Entries are
                        // joined by commas after the unweighted names.
                        sb.append(
                            charset.name() + ";q=" + ((quality * 100.0f).roundToInt() / 100.0)
                        )
                    }
                    acceptCharset = sb.toString()
                }
                builder.on(
                    AfterRenderHook.`INSTANCE$1`,
                    `HttpPlainTextKt$HttpPlainText$2$1`(
                        acceptCharset,
                        sortedCharsets.firstOrNull() ?: sortedMapWeight.firstOrNull()?.first ?: Charsets.UTF_8,
                        null
                    )
                )
                builder.on(
                    Send.`INSTANCE$3`,
                    `HttpPlainTextKt$HttpPlainText$2$2`(
                        responseCharsetFallback,
                        null
                    )
                )
                return Unit
            }
            14 -> {
                val builder = obj as ClientPluginBuilder<*>
                builder.pluginConfig as HttpRedirectConfig
                builder.on(Send.INSTANCE, `HttpClient$2`(builder, null, 4))
                return Unit
            }
            15 -> {
                val builder = obj as ClientPluginBuilder<*>
                builder.on(AfterRenderHook.`INSTANCE$2`, `Send$install$1`(builder, null, 2))
                return Unit
            }
            16 -> {
                val builder = obj as ClientPluginBuilder<*>
                val pluginConfig = builder.pluginConfig as ContentNegotiationConfig
                // Both Send hooks capture the same registrations and ignoredTypes collections, so
                // later changes to those collections are seen by both.
                val registrations = pluginConfig.registrations
                val ignoredTypes = pluginConfig.ignoredTypes
                builder.on(
                    Send.`INSTANCE$2`,
                    `ContentNegotiationKt$ContentNegotiation$2$1`(
                        builder,
                        registrations,
                        ignoredTypes,
                        null
                    )
                )
                builder.on(
                    Send.`INSTANCE$3`,
                    `ContentNegotiationKt$ContentNegotiation$2$2`(
                        builder,
                        registrations,
                        ignoredTypes,
                        null
                    )
                )
                return Unit
            }
            17 -> return (obj as ContentNegotiationConfig.ConverterRegistration).converter.toString()
            18 -> {
                val pair = obj as Pair<*, *>
                val first = pair.first as String
                val second = pair.second
                // Formats a name and value pair as "name=value", or as just the name when the
                // value is null.
                return if (second != null) "$first=$second" else first
            }
            19 -> return (obj as CharSequence).length
            20 -> return (obj as HttpMethod).value.length
            21 -> {
                val kType = obj as KType
                val classifier = kType.classifier
                // A type whose classifier is a class is shown as its simple name in single quotes,
                // for example 'String'. Any other type falls back to its full toString, also
                // quoted.
                return if (classifier is KClass<*>) {
                    "'" + classifier.simpleName + "'"
                } else {
                    "'$kType'"
                }
            }
            22 -> {
                val builder = obj as JsonBuilder
                builder.encodeDefaults = true
                builder.isLenient = true
                builder.allowSpecialFloatingPointValues = true
                builder.allowStructuredMapKeys = true
                builder.prettyPrint = false
                return Unit
            }
            23 -> {
                val projection = obj as KTypeProjection
                // A null variance marks a star projection, so it returns "*" without looking at
                // the type.
                val variance = projection.component1()
                    ?: return "*"
                val type = projection.component2()
                // TypeReference is printed with asString(true). Any other type uses toString.
                val typeString = if (type is TypeReference) type.asString(true) else type.toString()
                return when (variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                }
            }
            24 -> return (obj as Sequence<*>).iterator()
            // Returns true only when the argument is null.
            25 -> return obj == null
            26 -> {
                val ch = obj as Char
                return ch == '-'
            }
            27 -> {
                val ch = obj as Char
                return ch == '-'
            }
            28 -> {
                val c: Char = obj as Char
                // Matches the letter T in either case.
                return c == 'T' || c == 't'
            }
            else -> {
                // Any classId with no branch above, including negative values, tests for ':'.
                val ch = obj as Char
                return ch == ':'
            }
        }
    }
}
