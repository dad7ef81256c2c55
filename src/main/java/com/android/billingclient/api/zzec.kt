/*
 * One class implements many small callback and provider interfaces, and the constructor's class id
 * picks the behaviour wherever output depends on it. toString names ids 3 and 9, and zza() reads a
 * different measurement setting for each id from 20 through 28, falling back to the alarm interval
 * setting for any other id. The typeface methods turn a family, weight and style into an Android
 * Typeface, trying a weight-specific sans-serif name first and falling back to plain sans-serif.
 * selectModule compares local and remote module versions to produce a preference value, and most
 * of the remaining overrides are fixed stubs that return constants, do nothing or throw.
 */
package com.android.billingclient.api

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Typeface
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.PlatformTypefaces
import androidx.core.view.ScrollFeedbackProviderCompat
import androidx.lifecycle.viewmodel.CreationExtras
import awg.share.getAndroidTypefaceStyle_FO1MlWM
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
import com.airbnb.lottie.value.Keyframe
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzagu
import com.google.android.gms.internal.measurement.zzahh
import com.google.android.gms.internal.measurement.zzahj
import com.google.android.gms.internal.measurement.zzwo
import com.google.android.gms.measurement.internal.zzak
import com.google.android.gms.measurement.internal.zzfy
import kotlin.coroutines.CoroutineContext

/**
 * The id is fixed at construction, so instances that share an id behave identically.
 */
class zzec(@JvmField val `$r8$classId`: Int) : MenuPresenter.Callback, CoroutineContext.Key<CoroutineContext.Element>,
    PlatformTypefaces, ScrollFeedbackProviderCompat.ScrollFeedbackProviderImpl, CreationExtras.Key<Application>,
    BaseKeyframeAnimation.KeyframesWrapper<Any>, Clock, DynamiteModule.VersionPolicy, zzak,
    com.google.android.gms.measurement.internal.zzbo {

    companion object {
        @JvmField
        var DEFAULT: zzec? = null

        /**
         * Ids 19 through 29 are assigned in order to zza through zza$10; ids 19 and 29 both reach
         * the final branch of zza().
         */
        @JvmField
        val zza = zzec(19)

        @JvmField
        val `zza$1` = zzec(20)

        @JvmField
        val `zza$2` = zzec(21)

        @JvmField
        val `zza$3` = zzec(22)

        @JvmField
        val `zza$4` = zzec(23)

        @JvmField
        val `zza$5` = zzec(24)

        @JvmField
        val `zza$6` = zzec(25)

        @JvmField
        val `zza$7` = zzec(26)

        @JvmField
        val `zza$8` = zzec(27)

        @JvmField
        val `zza$9` = zzec(28)

        @JvmField
        val `zza$10` = zzec(29)

        /**
         * Returns Typeface.DEFAULT only for style 0, normal weight and no family name. Otherwise
         * the style integer from getAndroidTypefaceStyle_FO1MlWM is applied to the named family,
         * or to the default family when the name is null or empty.
         */
        @JvmStatic
        fun createAndroidTypefaceUsingTypefaceStyle_RetOiIg(familyName: String?, fontWeight: FontWeight, fontStyle: Int): Typeface {
            if (fontStyle == 0 && fontWeight == FontWeight.Normal && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            val androidTypefaceStyle = getAndroidTypefaceStyle_FO1MlWM(fontStyle, fontWeight)
            if (familyName != null && familyName.length != 0) {
                return Typeface.create(familyName, androidTypefaceStyle)
            }
            return Typeface.defaultFromStyle(androidTypefaceStyle)
        }
    }

    /**
     * With no family name, only weight and style decide the result, so style 0 with normal weight
     * yields Typeface.DEFAULT.
     */
    override fun createDefault_FO1MlWM(fontStyle: Int, fontWeight: FontWeight): Typeface =
        createAndroidTypefaceUsingTypefaceStyle_RetOiIg(null, fontWeight, fontStyle)

    /**
     * A family such as "serif" is used by name unchanged. For sans-serif, W900 gives 9, which
     * falls in 8..10 and yields "sans-serif-black", and W1000 gives 10, which yields the same
     * name.
     */
    override fun createNamed_RetOiIg(family: GenericFontFamily, fontWeight: FontWeight, fontStyle: Int): Typeface {
        // Families other than sans-serif use their own name. For sans-serif the weight is bucketed
        // by hundreds. W300 gives 3, which maps to "sans-serif-light". W600
        // and W700 fall to plain "sans-serif".
        val familyToCreate = if (family.name != "sans-serif") family.name else when (fontWeight.weight / 100) {
            in 0..1 -> "sans-serif-thin" // W100
            in 2..3 -> "sans-serif-light" // W200, W300
            4 -> "sans-serif" // W400
            5 -> "sans-serif-medium" // W500
            in 8..10 -> "sans-serif-black" // W800, W900
            else -> "sans-serif"
        }

        // An empty family name skips creation and goes straight to the fallback.
        val typeface = if (familyToCreate.isNotEmpty()) {
            // Only keep the named typeface if it differs from what the default family would give
            createAndroidTypefaceUsingTypefaceStyle_RetOiIg(familyToCreate, fontWeight, fontStyle).takeIf {
                it != Typeface.create(Typeface.DEFAULT, getAndroidTypefaceStyle_FO1MlWM(fontStyle, fontWeight)) &&
                    it != createAndroidTypefaceUsingTypefaceStyle_RetOiIg(null, fontWeight, fontStyle)
            }
        } else null

        // The fallback applies when the name is empty or the named typeface equals a
        // default-derived one: it creates explicit sans-serif with the same weight and style.
        return typeface ?: run {
            createAndroidTypefaceUsingTypefaceStyle_RetOiIg("sans-serif", fontWeight, fontStyle)
        }
    }

    /**
     * The keyframe callbacks describe an empty, unchanging range from 0 to 1, and the two methods
     * that would need a real keyframe throw instead.
     */
    override fun isValueChanged(progress: Float): Boolean = false

    override fun getCurrentKeyframe(): Keyframe<Any> {
        throw IllegalStateException("not implemented")
    }

    override fun isCachedValueEnabled(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun getStartDelayProgress(): Float = 0f

    override fun getEndProgress(): Float = 1f

    /**
     * Returns null for every pair of inputs.
     */
    override fun zza(first: String?, second: String?): String? = null

    override fun isEmpty(): Boolean = true

    /**
     * Scroll feedback callbacks ignore every event.
     */
    override fun onScrollProgress(inputDeviceId: Int, source: Int, axis: Int, deltaInPixels: Int) {}

    override fun onScrollLimit(inputDeviceId: Int, source: Int, axis: Int, isStart: Boolean) {}

    /**
     * This is wall-clock time, so it moves if the system clock is changed.
     */
    override fun getTime(): Long = System.currentTimeMillis()

    /**
     * The menu callbacks do not handle submenus and do nothing when a menu closes.
     */
    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean = false

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {}

    /**
     * The local version comes from versions.zzb, and the remote lookup passes true only when no
     * local version exists. zzc ends as 0 when both are 0, as -1 when local is at least remote,
     * and as 1 otherwise. For example, local 5 and remote 3 give -1, local 2 and remote 4 give 1,
     * and local 0 and remote 7 compare 0 against 7 and give 1.
     */
    override fun selectModule(
        context: Context,
        moduleId: String,
        versions: DynamiteModule.VersionPolicy.IVersions
    ): zzwo {
        val selection = zzwo()
        selection.zza = versions.zzb(context, moduleId)
        val localVersion = selection.zza
        var preference = 1
        var comparedVersion = 0
        val remoteVersion: Int
        if (localVersion != 0) {
            remoteVersion = versions.zza(context, moduleId, false)
            selection.zzb = remoteVersion
        } else {
            remoteVersion = versions.zza(context, moduleId, true)
            selection.zzb = remoteVersion
        }
        val storedLocalVersion = selection.zza
        if (storedLocalVersion == 0) {
            if (remoteVersion == 0) {
                preference = 0
                selection.zzc = preference
                return selection
            }
        } else {
            comparedVersion = storedLocalVersion
        }
        if (comparedVersion >= remoteVersion) {
            preference = -1
        }
        selection.zzc = preference
        return selection
    }

    /**
     * Only ids 3 and 9 have custom text; id 9 prints the hash in hex followed by the Application
     * type, so a hash of 255 gives "CreationExtras.Key@ff<Application>".
     */
    override fun toString(): String = when (`$r8$classId`) {
        3 -> "CompositionErrorContext"
        9 -> {
            val hash = hashCode().toString(16)
            "CreationExtras.Key@" + hash + "<" + Application::class.simpleName + ">"
        }
        else -> super.toString()
    }

    /**
     * Every branch except id 20 evaluates zzfy.zzbk and calls zzags.zza.get() before reading its
     * setting from zzagu.zza, passing the key string together with its default. The Long settings
     * for ids 22, 23 and 26 are narrowed with toInt, which keeps only the low 32 bits.
     */
    override fun zza(): Any? {
        when (`$r8$classId`) {
            20 -> {
                // Id 20 returns the Boolean held by zzahj.zza.
                val instance = zzahh.zza.zzb.instance as zzahj
                val enabled = zzahj.zza.get() as Boolean
                return enabled
            }
            21 -> {
                zzfy.zzbk
                zzags.zza.get()
                // String settings return their stored text, or the given comma-separated default,
                // without splitting it.
                return zzagu.zza.zzd(14, "measurement.edpb.events_cached_in_no_data_mode", "_f,_v,_cmp").get() as String
            }
            22 -> {
                zzfy.zzbk
                zzags.zza.get()
                return (zzagu.zza.zzb(69, 1000L, "measurement.upload.max_error_events_per_day").get() as Long).toInt()
            }
            23 -> {
                zzfy.zzbk
                zzags.zza.get()
                return (zzagu.zza.zzb(20, 100000L, "measurement.store.max_stored_events_per_app").get() as Long).toInt()
            }
            24 -> {
                zzfy.zzbk
                zzags.zza.get()
                return zzagu.zza.zzd(45, "measurement.sgtm.upload.backoff_http_codes", "404,429,503,504").get() as String
            }
            25 -> {
                zzfy.zzbk
                zzags.zza.get()
                return zzagu.zza.zzb(41, 1800000L, "measurement.sgtm.batch.retry_interval").get() as Long
            }
            26 -> {
                zzfy.zzbk
                zzags.zza.get()
                return (zzagu.zza.zzb(46, 5L, "measurement.sgtm.upload.batches_retrieval_limit").get() as Long).toInt()
            }
            27 -> {
                zzfy.zzbk
                zzags.zza.get()
                return zzagu.zza.zzb(40, 240000L, "measurement.sgtm.batch.long_queuing_threshold").get() as Long
            }
            28 -> {
                zzfy.zzbk
                zzags.zza.get()
                return zzagu.zza.zzb(65, 3600000L, "measurement.upload.interval").get() as Long
            }
            else -> {
                zzfy.zzbk
                zzags.zza.get()
                return zzagu.zza.zzb(27, 60000L, "measurement.alarm_manager.minimum_interval").get() as Long
            }
        }
    }

    /**
     * Uses the GET_SIGNATURES flag; a package that is not installed raises NameNotFoundException,
     * and the returned array may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSigningSignatures(packageManager: PackageManager, packageName: String): Array<out Signature>? {
        return packageManager.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNATURES
        ).signatures
    }
}
