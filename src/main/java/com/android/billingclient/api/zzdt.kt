/*
 * A single mutable flag and an untyped target object serve several unrelated roles, depending on
 * which constructor was used and which methods are called. When it wraps a ParametersBuilder, it
 * URL-encodes names and values on the way in and decodes them on the way out. When it holds a
 * FirstStrong algorithm, it resolves text direction and uses the flag as the fallback. When it
 * holds a zzcr sink, it writes characters, numbers and JSON-style quoted strings; with a
 * StringBuilder it joins element lengths with commas, and with another target it schedules billing
 * log events. Each method casts zzb to the type it needs, so calling one on an instance built for
 * another role fails with a ClassCastException.
 */
package com.android.billingclient.api

import androidx.core.text.TextDirectionHeuristicsCompat
import androidx.core.text.TextDirectionHeuristicsCompat.FirstStrong
import androidx.work.`Data$Builder$$ExternalSyntheticBUOutline0`
import com.google.android.datatransport.AutoValue_Event
import com.google.android.datatransport.Priority
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzkw
import com.google.firebase.crashlytics.internal.metadata.QueueFile
import io.ktor.http.ParametersBuilder
import io.ktor.http.decodeURLQueryComponent
import io.ktor.http.encodeURLParameter
import io.ktor.util.StringValuesImpl
import kotlin.text.decodeParameters
import kotlinx.serialization.json.internal.ESCAPE_MARKERS
import kotlinx.serialization.json.internal.ESCAPE_STRINGS
import okhttp3.Request
import yads.`z5$$ExternalSyntheticLambda0`

class zzdt : QueueFile.ElementReader, ParametersBuilder {

    /**
     * The flag's meaning depends on the role: case-insensitive names for the parameters wrapper,
     * the default direction for isRtl, the first-item marker for read, and a skip switch for
     * zza(event).
     */
    @JvmField
    var zza: Boolean = false

    @JvmField
    var zzb: Any? = null

    /**
     * Copies the wrapped builder's case-insensitivity so that caseInsensitiveName reports the same
     * value.
     */
    constructor(parametersBuilder: ParametersBuilder) {
        zzb = parametersBuilder
        zza = parametersBuilder.caseInsensitiveName
    }

    // The flag argument is ignored; this form always starts with the flag set.
    constructor(writer: Any?, firstItem: Boolean) {
        zzb = writer
        zza = true
    }

    /**
     * The flag keeps its default of false here.
     */
    constructor(writer: Any?)  {
        zzb = writer
    }

    constructor(algorithm: FirstStrong?, defaultIsRtl: Boolean) : this(algorithm as Any?) {
        zza = defaultIsRtl
    }

    constructor()

    /**
     * Names are encoded with spaces kept as percent escapes, and values with spaces turned into
     * plus signs; getAll reverses the value encoding with plusIsSpace = true.
     */
    override fun append(name: String, value: String) {
        (zzb as ParametersBuilder).append(name.encodeURLParameter(false), value.encodeURLParameter(true))
    }

    override fun appendAll(name: String, values: Iterable<String>) {
        (zzb as ParametersBuilder).appendAll(name.encodeURLParameter(false), values.map { it.encodeURLParameter(true) })
    }

    override fun clear() = (zzb as ParametersBuilder).clear()

    /**
     * The lookup name is encoded the same way append encodes it, so a raw name like "a b" finds
     * the entry stored as "a%20b".
     */
    override fun contains(name: String): Boolean = (zzb as ParametersBuilder).contains(name.encodeURLParameter(false))

    fun defaultIsRtl(): Boolean = zza

    /**
     * Entries are decoded all at once through decodeParameters rather than key by key, and the
     * result is cast to StringValuesImpl.
     */
    override fun entries(): Set<Map.Entry<String, List<String>>> =
        (decodeParameters(zzb as ParametersBuilder) as StringValuesImpl).entries()

    /**
     * Returns null when the encoded name is absent; otherwise each stored value is decoded with
     * plus read as a space.
     */
    override fun getAll(name: String): List<String>? =
        (zzb as ParametersBuilder).getAll(name.encodeURLParameter(false))?.map { it.decodeURLQueryComponent(plusIsSpace = true) }

    override val caseInsensitiveName: Boolean
        get() = zza

    fun indent() {
        zza = true
    }

    override fun isEmpty(): Boolean = (zzb as ParametersBuilder).isEmpty()

    /**
     * Null text, a negative start or a start past the end calls the helper and returns false
     * without consulting the flag.
     */
    fun isRtl(charSequence: CharSequence?, start: Int): Boolean {
        if (charSequence == null || start < 0 || charSequence.length - start < 0) {
            `z5$$ExternalSyntheticLambda0`.`m$1`()
            return false
        }
        // When no algorithm is stored, the flag alone gives the answer.
        val textDirectionAlgorithm = zzb as FirstStrong? ?: return defaultIsRtl()
        // 0 = right-to-left, 1 = left-to-right, 2 = not decided yet
        var result = 2
        var i = 0
        // Scans from index 0 up to start and stops at the first character with a strong or
        // embedding/override direction. For example, "abc" with start 2 sees 'a' (directionality
        // 0) and returns false, while digits and spaces leave result at 2 and return the default.
        while (i < start && result == 2) {
            val dir = Character.getDirectionality(charSequence[i])
            val hasCommonDirection = TextDirectionHeuristicsCompat.LTR
            when (dir.toInt()) {
                0 -> result = 1 // Directionality.LEFT_TO_RIGHT
                1, 2 -> result = 0 // Directionality.RIGHT_TO_LEFT, Directionality.RIGHT_TO_LEFT_ARABIC
                else -> {
                    when (dir.toInt()) {
                        14, 15 -> result = 1 // LEFT_TO_RIGHT_EMBEDDING, LEFT_TO_RIGHT_OVERRIDE
                        16, 17 -> result = 0 // RIGHT_TO_LEFT_EMBEDDING, RIGHT_TO_LEFT_OVERRIDE
                        else -> result = 2
                    }
                }
            }
            i++
        }
        return when (result) {
            0 -> true
            1 -> false
            else -> defaultIsRtl()
        }
    }

    /**
     * Names are decoded without treating plus as a space, unlike the values returned by getAll.
     */
    override fun names(): Set<String> = (zzb as ParametersBuilder).names().map { it.decodeURLQueryComponent() }.toSet()

    /**
     * Both this method and nextItemIfNotFirst clear the first-item flag, so the next read writes a
     * separator.
     */
    fun nextItem() {
        zza = false
    }

    fun nextItemIfNotFirst() {
        zza = false
    }

    /**
     * Reserves one slot at the sink's write index zzb, stores c there and advances the index.
     */
    fun print(c: Char) {
        val sink = zzb as zzcr
        sink.ensureTotalCapacity(sink.zzb, 1)
        (sink.zza as CharArray)[sink.zzb++] = c
    }

    /**
     * The fast path reserves room for the text plus two quotes, copies the text after an opening
     * quote, then scans the copy; if no character has a nonzero ESCAPE_MARKERS entry, it only
     * closes the quote.
     */
    fun printQuoted(string: String) {
        val sink = zzb as zzcr
        val capacity = string.length + 2
        sink.ensureTotalCapacity(sink.zzb, capacity)
        val buffer = sink.zza as CharArray
        val quotePosition = sink.zzb
        val contentStart = quotePosition + 1
        buffer[quotePosition] = '"'
        val length = string.length
        string.toCharArray(buffer, contentStart, 0, length)
        val contentEnd = length + contentStart
        for (i in contentStart until contentEnd) {
            val ch = buffer[i]
            // On the first flagged character, writing restarts at that character's buffer position
            // and keeps the prefix already copied. For a 3-character string at write index 10, the
            // quote goes to 10 and the text to 11–13; if the character at 12 is flagged, k starts
            // at 1 and position at 12.
            if (ch.code < ESCAPE_MARKERS.size && ESCAPE_MARKERS[ch.code].toInt() != 0) {
                // Rewrite the rest of the string from the first character that needs escaping
                var position = i
                val stringLength = string.length
                for (k in i - contentStart until stringLength) {
                    // Two slots are reserved per character up front, which is enough for a plain
                    // character or a backslash pair; a marker of 1 reserves the full
                    // ESCAPE_STRINGS length again before copying.
                    sink.ensureTotalCapacity(position, 2)
                    val c = string[k]
                    if (c.code < ESCAPE_MARKERS.size) {
                        val markerValue = ESCAPE_MARKERS[c.code]
                        if (markerValue.toInt() != 0) {
                            // Marker 1 copies a replacement from ESCAPE_STRINGS; any other nonzero
                            // marker is written as a backslash followed by the marker's own char
                            // value.
                            if (markerValue.toInt() == 1) {
                                val escapeString = ESCAPE_STRINGS[c.code] as String
                                sink.ensureTotalCapacity(position, escapeString.length)
                                // The array is read from the sink after each capacity call instead
                                // of reusing the local buffer.
                                val escapeArray = sink.zza as CharArray
                                escapeString.toCharArray(escapeArray, position, 0, escapeString.length)
                                position = escapeString.length + position
                                sink.zzb = position
                                continue
                            }
                            val escapeArray = sink.zza as CharArray
                            escapeArray[position] = '\\'
                            escapeArray[position + 1] = markerValue.toInt().toChar()
                            position += 2
                            sink.zzb = position
                            continue
                        }
                        (sink.zza as CharArray)[position++] = c
                    } else {
                        (sink.zza as CharArray)[position++] = c
                    }
                }
                // Inside the loop, zzb moves only after escapes, so this final assignment after
                // the closing quote also covers trailing plain characters.
                sink.ensureTotalCapacity(position, 1)
                (sink.zza as CharArray)[position] = '"'
                sink.zzb = position + 1
                return
            }
        }
        // Room for this quote was reserved by the length + 2 capacity call.
        buffer[contentEnd] = '"'
        sink.zzb = contentEnd + 1
    }

    /**
     * The flag marks the first element: it is cleared instead of writing a separator, so lengths 3
     * then 7 produce "3, 7". The stream argument is not read.
     */
    override fun read(reader: QueueFile.ElementInputStream, length: Int) {
        val builder = zzb as StringBuilder
        if (zza) zza = false else builder.append(", ")
        builder.append(length)
    }

    fun space() {}

    fun unIndent() {}

    /**
     * A true flag means setup failed, so the event is dropped and a log line is written.
     */
    fun zza(event: zzkw) {
        if (zza) {
            zzc.zzn("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        // The event goes out with DEFAULT priority and no extra payload; any Throwable from
        // scheduling is logged and swallowed, so the caller never sees it.
        try {
            val transport = zzb as Request.Builder
            val transportEvent = AutoValue_Event(event, Priority.DEFAULT, null)
            transport.schedule(transportEvent, `Data$Builder$$ExternalSyntheticBUOutline0`(26))
        } catch (e: Throwable) {
            zzc.zzn("BillingLogger", "logging failed.")
        }
    }

    /**
     * The number overloads write decimal text through the sink's write method rather than the
     * character-buffer path used by print(Char).
     */
    fun print(b: Byte) {
        (zzb as zzcr).write(b.toString())
    }

    fun print(s: Short) {
        (zzb as zzcr).write(s.toString())
    }

    fun print(i: Int) {
        (zzb as zzcr).write(i.toString())
    }

    fun print(l: Long) {
        (zzb as zzcr).write(l.toString())
    }
}
