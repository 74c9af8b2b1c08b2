/*
 * Collects mostly independent static helpers in the companion object, plus a few small interface
 * implementations on the instance. The main groups are coroutine and channel helpers; view, colour
 * and fragment utilities; HTTP header parameter parsing and a request-to-result pipeline for API
 * methods; barcode start and stop pattern location; buffer and chunk-chain utilities; UTF-8
 * validation; and Kotlin reflection helpers for inline classes and enhanced types. The barcode
 * helpers form one chain: detectVertices calls findRowsWithPattern, which calls findGuardPattern,
 * which scores each candidate with calcPatternError. Shared state is limited to the companion
 * fields and the per-thread array that isLightColor borrows.
 */
package app.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.v_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import bits.Allocator
import bits.Memory

import bufferpools.BufferPools

import bytechannel.ByteChannel

import calls.BoundStaticCaller
import calls.Caller
import calls.InlineClassAwareCaller

import channels.AbstractChannel
import channels.ArrayChannel
import channels.Channel
import channels.ConflatedChannel
import channels.LinkedListChannel
import channels.RendezvousChannel

import chars.CharClasses

import chunks.ChunkBuffer

import clientcall.DelegatedCall

import collections.ArrayAsCollection

import com.google.android.gms.internal.measurement.zzjd
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.assetpacks.h0_2
import com.google.android.play.core.assetpacks.o
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.internal.ObjectConstructor

import common.BitMatrix

import content.ContextCompat

import core.Buffer
import core.Input

import coroutineinternals.DispatchedContinuation
import coroutineinternals.ScopeCoroutine
import coroutineinternals.Symbol

import coroutines.AwaitAll
import coroutines.CancellableContinuation
import coroutines.CancellableContinuationImpl
import coroutines.CompletableJob
import coroutines.CompletedExceptionally
import coroutines.Deferred
import coroutines.DisposableHandle
import coroutines.DisposeOnCancel
import coroutines.Job
import coroutines.JobImpl
import coroutines.StateHolder

import crashlytics.AnalyticsEventLogger

import datetime.DateTimeField

import descriptors.ClassDescriptor
import descriptors.DeclarationDescriptor
import descriptors.PropertyDescriptor

import dispatching.CoroutineInternals

import drawable.DrawableCompat

import flow.MutableStateFlow
import flow.StateFlowImpl

import flowinternal.NullSurrogate

import graphics.ColorUtils

import http.HeaderValueParam
import http.HeaderValueWithParameters

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.util.StringValuesBuilder
import io.ktor.utils.io.ByteBufferChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.BufferLimitExceededException

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Collections
import java.util.concurrent.CancellationException

import jvmreflect.ReflectionUtil

import kotlin.collections.builders.ListBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.abs
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.c_2

import kotlinx.coroutines.channels.BufferOverflow

import mapping.JavaToKotlinClassMap

import names.FqName
import names.FqNameUnsafe
import names.Name

import navigation.NavOptions
import navigation.NavOptionsBuilder

import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.joda.time.DateTimeFieldType
import org.joda.time.IllegalFieldValueException
import org.json.JSONException
import org.json.JSONObject

import phenotype.FlagSupplier

import platform.Platforms

import pools.ObjectPool

import resolve.DescriptorUtils
import resolve.InlineClassesUtils

import resources.MaterialAttributes

import ru.qualalio.android.R

import scriptvalues.BooleanValue
import scriptvalues.EntityProto
import scriptvalues.FunctionCallValue
import scriptvalues.NumberValue
import scriptvalues.ScriptValue
import scriptvalues.StringValue

import statement.HttpResponse

import structure.ReflectJavaAnnotation

import sync.EmptyLock

import tasks.Task
import tasks.TaskContinuation

import types.FlexibleType
import types.FlexibleTypeWithEnhancement
import types.KotlinType
import types.SimpleType
import types.SimpleTypeWithEnhancement
import types.TypeUtils
import types.TypeWithEnhancement
import types.UnwrappedType

import typesystem.SimpleTypeMarker
import typesystem.TypeConstructorMarker

import viewmodel.CreationExtras

import zxing.ResultPoint

/**
 * Gives each implemented interface a minimal body, so one instance can act as allocator, object
 * constructor, flag supplier, analytics logger or task continuation. The class declares no
 * instance fields, so every instance behaves the same.
 */
class CoreUtils() : o, ObjectConstructor<Any>, Allocator, FlagSupplier, AnalyticsEventLogger, TaskContinuation {

    /**
     * The byte array is ignored. This constructor only delegates to the no-argument one, so
     * primaryInstance is built the same way as the other instances.
     */
    constructor(bytes: ByteArray?) : this()

    companion object {
        // fields
        @Volatile
        @JvmField
        var lazyHolder = StateHolder(null)

        @JvmField
        var fallbackHolder: StateHolder? = null


        // Eight instances are created together with the companion. Because the class has no
        // instance fields, none of them carries state of its own.
        @JvmField
        val primaryInstance = CoreUtils(null)

        @JvmField
        val secondaryInstance = CoreUtils()

        @JvmField
        val tertiaryInstance = CoreUtils()

        @JvmField
        val quaternaryInstance = CoreUtils()

        @JvmField
        val quinaryInstance = CoreUtils()

        @JvmField
        val senaryInstance = CoreUtils()

        @JvmField
        val septenaryInstance = CoreUtils()

        @JvmField
        val octonaryInstance = CoreUtils()

        @JvmField
        val dayNumbers: IntArray = intArrayOf(1, 2, 3, 4, 5, 6, 7)

        /** Возвращает копию первых четырёх значений из [dayNumbers]. */
        @JvmStatic
        fun getDayNumbers(): IntArray {
            // A fresh array is allocated on every call, so callers may change the result without
            // affecting the shared dayNumbers array. Copying four values from a seven-element
            // source cannot overrun it.
            val result = IntArray(4)
            System.arraycopy(dayNumbers, 0, result, 0, 4)
            return result
        }

        /** Индексы вершин, заполняемых по стартовому шаблону. */
        @JvmField
        val spanOrderA = intArrayOf(0, 4, 1, 5)

        /** Индексы вершин, заполняемых по стоповому шаблону. */
        @JvmField
        val spanOrderB = intArrayOf(6, 2, 7, 3)

        // Relative bar and space widths of the start pattern that detectVertices searches for. The
        // eight entries sum to 17 units, and findGuardPattern matches them alternately, beginning
        // with set pixels.
        @JvmField
        val gridWeights = intArrayOf(8, 1, 1, 1, 1, 1, 1, 3)

        // Nine relative widths summing to 18 units for the stop pattern. Its search begins where
        // the start pattern ended.
        @JvmField
        val patternWeights = intArrayOf(7, 1, 1, 3, 1, 1, 1, 2, 1)

        @JvmField
        val statePending = Symbol("PENDING")

        @JvmField
        val stateNone = Symbol("NONE")

        // This array and the ones below are attribute index arrays for obtainStyledAttributes.
        // Each attribute's position in its array is the index used to read it back, so reordering
        // an array changes the value that every existing index reads.
        @JvmField
        val ym_error_button_text = intArrayOf(R.attr.ym_error_button_text, R.attr.ym_error_text)

        @JvmField
        val ym_informer_style = intArrayOf(
            R.attr.ym_InformerAlert_Style, R.attr.ym_InformerViewAction_Style, R.attr.ym_InformerViewAlert_Style,
            R.attr.ym_InformerViewBonus_Style, R.attr.ym_InformerViewDefault_Style,
            R.attr.ym_InformerViewPrimaryInverse_Style, R.attr.ym_InformerViewPrimary_Style, R.attr.ym_Informer_Style,
            R.attr.ym_MessageTextAppearance, R.attr.ym_TipViewDefault_Style, R.attr.ym_TipViewInverse_Style,
            R.attr.ym_TipViewMarketing_Style, R.attr.ym_TipViewOffer_Style, R.attr.ym_action_text,
            R.attr.ym_informer_action_appearance, R.attr.ym_informer_action_text, R.attr.ym_informer_enabled,
            R.attr.ym_informer_left_icon, R.attr.ym_informer_left_icon_padding, R.attr.ym_informer_left_icon_shape,
            R.attr.ym_informer_left_icon_shape_color, R.attr.ym_informer_left_icon_size,
            R.attr.ym_informer_left_icon_visible, R.attr.ym_informer_message, R.attr.ym_informer_message_margin,
            R.attr.ym_informer_message_max_lines, R.attr.ym_informer_right_icon, R.attr.ym_informer_right_icon_color,
            R.attr.ym_informer_ripple_color, R.attr.ym_message_text, R.attr.ym_show_action,
        )

        @JvmField
        val ym_ListItemSwitch_Style = intArrayOf(
            R.attr.ym_ListItemSwitch_Style, R.attr.ym_description, R.attr.ym_isChecked, R.attr.ym_title,
        )

        @JvmField
        val ym_text = intArrayOf(R.attr.ym_text)

        @JvmField
        val betterPickersDialogAttrs = intArrayOf(
            R.attr.bpButtonBackground, R.attr.bpCheckIcon, R.attr.bpDeleteIcon, R.attr.bpDialogBackground,
            R.attr.bpDividerColor, R.attr.bpKeyBackground, R.attr.bpKeyboardIndicatorColor, R.attr.bpTextColor,
            R.attr.bpTitleColor, R.attr.bpTitleDividerColor,
        )

        @JvmField
        val betterPickersRadialAttrs = intArrayOf(
            R.attr.bpAmPmCircleColor, R.attr.bpAmPmTextColor, R.attr.bpBodyBackgroundColor,
            R.attr.bpBodySelectedTextColor, R.attr.bpBodyUnselectedTextColor, R.attr.bpButtonsBackgroundColor,
            R.attr.bpButtonsTextColor, R.attr.bpDisabledDayBackgroundColor, R.attr.bpDisabledDayTextColor,
            R.attr.bpHeaderBackgroundColor, R.attr.bpHeaderSelectedTextColor, R.attr.bpHeaderUnselectedTextColor,
            R.attr.bpPreHeaderBackgroundColor, R.attr.bpRadialBackgroundColor, R.attr.bpRadialPointerAlpha,
            R.attr.bpRadialPointerColor, R.attr.bpRadialTextColor,
        )

        // Framework attributes lead this array, so their indices stay 0 to 2 and the app
        // attributes follow from index 3.
        @JvmField
        val recyclerView = intArrayOf(
            android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled,
            R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager,
            R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd,
        )

        @JvmField
        val android_orientation = intArrayOf(android.R.attr.orientation)

        @JvmField
        val LOCKED: Symbol = Symbol("LOCKED")

        @JvmField
        val LOCKED_STATUS: EmptyLock = EmptyLock(LOCKED)

        @JvmField
        val UNLOCKED: Symbol = Symbol("UNLOCKED")

        @JvmField
        val UNLOCK_FAIL: Symbol = Symbol("UNLOCK_FAIL")

        @JvmField
        val UNLOCKED_STATUS: EmptyLock = EmptyLock(UNLOCKED)

        @JvmField
        val SwipeRefreshLayout = intArrayOf(
            R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor,
        )


        // publics
        /** Собирает NavOptions из настроенного билдера. */
        @JvmStatic
        fun buildOptions(optionsBuilder: (NavOptionsBuilder.() -> Unit)): NavOptions {
            // The caller's lambda runs first, and its choices are then copied into the underlying
            // builder. restoreState is always reset to false, whatever the lambda did.
            val builder = NavOptionsBuilder()
            optionsBuilder(builder)
            val options = builder.builder
            options.singleTop = builder.launchSingleTop
            options.restoreState = false
            val popUpToRoute = builder.popUpToRoute
            // A route takes precedence over an id. When popUpToRoute is set, the numeric id is
            // forced to -1, save-state is forced to false, and only the inclusive flag is copied.
            // Otherwise setPopUpTo receives the builder's id together with inclusive.
            if (popUpToRoute != null) {
                val inclusive = builder.inclusive
                options.popUpToRoute = popUpToRoute
                options.popUpToId = -1
                options.popUpToSaveState = false
                options.popUpToInclusive = inclusive
            } else {
                options.setPopUpTo(builder.popUpToId, builder.inclusive)
            }
            return options.build()
        }

        /** Проверяет, является ли аргумент-цвет светлым цветом или нет. */
        @JvmStatic
        fun isLightColor(@ColorInt color: Int): Boolean = when (color) {
            // Only the value 0 (fully transparent black) skips the computation and counts as dark.
            // Every other colour has its alpha channel ignored, so a nearly transparent white
            // still counts as light.
            Color.TRANSPARENT -> false
            else -> {
                // Borrows a per-thread three-element array from ColorUtils instead of allocating
                // one on each call. The array is created and stored the first time a thread calls
                // this.
                @Suppress("UNCHECKED_CAST")
                val threadLocalXYZ = ColorUtils.TEMP_ARRAY as ThreadLocal<DoubleArray?>
                var xyz: DoubleArray? = threadLocalXYZ.get()
                if (xyz == null) {
                    xyz = DoubleArray(3)
                    threadLocalXYZ.set(xyz)
                }

                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                // The three writes below need exactly three slots; an array of any other length
                // from the thread-local throws IllegalArgumentException.
                if (xyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                // Each channel is linearised with the sRGB transfer curve. Values under 0.04045
                // are divided by 12.92, and larger values use the 2.4 power; for example, 255
                // gives 1.0 and 0 gives 0.0.
                val sr = red / 255.0
                val r = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
                val sg = green / 255.0
                val g = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
                val sb = blue / 255.0
                val b = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
                // Linear sRGB to CIE XYZ weights, scaled to the range 0 to 100. Only the Y
                // component, the luminance, decides the result.
                xyz[0] = (0.1805 * b + (0.3576 * g + 0.4124 * r)) * 100.0
                xyz[1] = (0.0722 * b + (0.7152 * g + 0.2126 * r)) * 100.0
                xyz[2] = (b * 0.9505 + (g * 0.1192 + r * 0.0193)) * 100.0
                // Luminance above half counts as light. White gives Y = 100 (ratio 1.0, light),
                // and pure red gives 21.26 (dark). Mid grey 128 linearises to about 0.216 per
                // channel, so Y is about 21.6 and it is also dark.
                xyz[1] / 100 > 0.5
            }
        }

        @JvmStatic
        fun addParameter(
            parameters: Lazy<ArrayList<HeaderValueParam>>,
            source: String,
            startPos: Int,
            colonPos: Int,
            value: String,
        ) {
            // The name is the trimmed text between startPos and colonPos, the index of the '=' or
            // separator. A blank name drops the parameter entirely, so input such as "=x" or " ;"
            // adds nothing.
            val attribute = source.substring(startPos, colonPos).trim()
            if (attribute.isEmpty()) {
                // ignore
            } else {
                val parameter = HeaderValueParam(attribute, value)
                // Reading parameters.value creates the list only when the first real parameter
                // arrives, so a header without parameters never allocates it.
                parameters.value += parameter
            }
        }

        /** Разбирает параметр заголовка, начиная с [start], и возвращает позицию его конца. */
        @JvmStatic
        fun parseHeaderValueParameter(value: String, start: Int, parameters: Lazy<ArrayList<HeaderValueParam>>): Int {
            // Scans from start for the first '=', ';' or ','. Example: for "a=1; b=2" starting at
            // 0, it finds '=' at 1, reads "1" up to the ';' at index 3, adds (a, 1) and returns 3,
            // so the caller resumes at the separator.
            var position = start
            while (position <= value.lastIndex) {
                val current = value[position]
                if (current == '=') {
                    val valueStart = position + 1
                    val parsed: Pair<Int, String>
                    // An '=' as the very last character gives an empty value that ends at the
                    // string's length.
                    if (value.length == valueStart) {
                        parsed = Pair(valueStart, "")
                    } else if (value[valueStart] != '"') {
                        // An unquoted value runs to the next ';', ',' or the end, and is then
                        // trimmed, so "a= x ,b" yields "x". A space before an opening quote also
                        // takes this path, so the quotes stay in the value.
                        var valueEnd = valueStart
                        while (valueEnd <= value.lastIndex) {
                            val char = value[valueEnd]
                            if (char == ';' || char == ',') {
                                break
                            }
                            valueEnd++
                        }
                        parsed = Pair(valueEnd, subtrim(value, valueStart, valueEnd))
                    } else {
                        // For a quoted value, characters after the opening quote are collected. A
                        // quote closes the value only when it is followed by optional spaces and
                        // then either the end or ';'. A quote followed by ',' stays in the text,
                        // and scanning continues.
                        var quoted = valueStart + 1
                        val builder = StringBuilder()
                        var result: Pair<Int, String>? = null
                        while (quoted <= value.lastIndex) {
                            val char = value[quoted]
                            if (char == '"') {
                                var next = quoted + 1
                                while (next < value.length && value[next] == ' ') {
                                    next++
                                }
                                if (next == value.length || value[next] == ';') {
                                    // The returned end is just past the closing quote, before any
                                    // trailing spaces, so the caller sees those spaces next.
                                    result = Pair(quoted + 1, builder.toString())
                                    break
                                }
                            }
                            // A backslash copies the following character literally and skips both,
                            // but only while at least three more characters follow it. Nearer the
                            // end, the backslash itself is kept as an ordinary character.
                            if (char == '\\' && quoted < value.lastIndex - 2) {
                                builder.append(value[quoted + 1])
                                quoted += 2
                                continue
                            }
                            builder.append(char)
                            quoted++
                        }
                        // Without a closing quote, the value runs to the end and keeps the opening
                        // quote as its first character. For example, a="xy yields "\"xy", with the
                        // end at the string's length.
                        parsed = result ?: Pair(quoted, "\"" + builder.toString())
                    }
                    val (paramEnd, paramValue) = parsed
                    addParameter(parameters, value, start, position, paramValue)
                    return paramEnd
                }
                // A separator reached before any '=' produces a parameter with an empty value, and
                // its index is returned.
                if (current == ';' || current == ',') {
                    addParameter(parameters, value, start, position, "")
                    return position
                }
                position++
            }
            // Reaching the end without an '=' or separator adds the whole remaining text as a
            // valueless name, and returns value.length.
            addParameter(parameters, value, start, position, "")
            return position
        }

        @JvmStatic
        fun cancelJob(context: CoroutineContext) {
            // Cancels only the context's Job. A context without a Job is left untouched.
            context.get(Job.Key)?.cancel(null)
        }

        @JvmStatic
        fun cancelChildren(context: CoroutineContext, cause: CancellationException?) {
            // Cancels each child with the given cause but leaves the job itself running. If the
            // context has no Job, or the job reports no children, nothing happens.
            val job = context.get(Job.Key)
            if (job != null) {
                val children = job.getChildren()
                if (children != null) {
                    for (child in children) {
                        child.cancel(cause)
                    }
                }
            }
        }

        // Throws the job's CancellationException when the context carries a Job that is no longer
        // active. Contexts without a Job always pass.
        @JvmStatic
        fun ensureContextActive(context: CoroutineContext) {
            val job = context.get(Job.Key)
            if (job != null) {
                ensureJobActive(job)
            }
        }

        @JvmStatic
        fun ensureJobActive(job: Job) {
            if (!job.isActive()) {
                throw job.getCancellationException()
            }
        }

        // The response's context must hold a Job that is a CompletableJob. A missing job throws
        // NullPointerException, and any other job type fails the cast.
        @JvmStatic
        fun complete(response: HttpResponse) {
            val job = response.getCoroutineContext().get(Job.Key)!!
            (job as CompletableJob).complete()
        }

        @JvmStatic
        fun createJob(): CompletableJob = JobImpl(null)

        // An empty collection returns an empty list immediately, without creating a continuation
        // or suspending.
        @JvmStatic
        fun awaitAll(deferreds: Collection<Deferred<Any?>>, continuation: Continuation<List<Any?>>): Any? {
            if (deferreds.isEmpty()) {
                return kotlin.collections.emptyList<Any?>()
            }
            val awaitAll = AwaitAll<Any?>(deferreds.toTypedArray())
            // The caller's continuation is intercepted and wrapped in a cancellable one. All
            // completion handlers below resume this wrapper.
            val cont = CancellableContinuationImpl(continuation.intercepted(), 1)
            cont.initCancellability()
            val size = awaitAll.deferreds.size
            // Every deferred is started and given a completion node tied to cont. Each node keeps
            // the handle returned by invokeOnCompletion, so the handler can be removed later.
            val nodes = Array(size) { i ->
                val deferred = awaitAll.deferreds[i]
                deferred.start()
                val node = awaitAll.AwaitOnCompletion(cont)
                node.handle = deferred.invokeOnCompletion(node)
                node
            }
            // A single disposer shared by all nodes removes every registered handler. If cont
            // completed during registration, the handlers are disposed at once; otherwise they are
            // disposed only if cont is cancelled.
            val disposer = AwaitAll.DisposeHandlersOnCancel(nodes)
            for (node in nodes) {
                node.setDisposer(disposer)
            }
            if (cont.isCompleted()) {
                disposer.disposeAll()
            } else {
                cont.invokeOnCancellation(disposer)
            }
            // Returns either the finished list or COROUTINE_SUSPENDED, which tells the caller to
            // wait until cont is resumed by the last completing deferred.
            return cont.getResult()
        }

        @JvmStatic
        fun startCoroutineCancellable(continuation: Continuation<Unit>, completion: Continuation<Any?>) {
            // Dispatches the intercepted continuation with Unit through resumeCancellableWith. An
            // exception thrown while starting is reported to completion as a failure and then
            // rethrown, so both the completion and the caller see it.
            try {
                CoroutineInternals.resumeCancellableWith(continuation.intercepted(), Unit, null)
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        @JvmStatic
        fun startCoroutineCancellableWithReceiver(
            block: suspend Any?.() -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>,
        ) {
            // Builds the coroutine from block and receiver without interception, intercepts it,
            // and then starts it the same way as startCoroutineCancellable. A failure is likewise
            // reported to completion and then rethrown.
            try {
                CoroutineInternals.resumeCancellableWith(
                    block.createCoroutineUnintercepted(receiver, completion).intercepted(), Unit, null
                )
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        @JvmStatic
        fun startUndispatchedOrReturn(scope: ScopeCoroutine, receiver: Any?, block: suspend Any?.() -> Any?): Any? {
            // Runs block directly on the current thread with scope as its continuation. An
            // exception is captured as CompletedExceptionally instead of propagating from here.
            val result: Any? = try {
                @Suppress("UNCHECKED_CAST")
                (block as Function2<Any?, Any?, Any?>).invoke(receiver, scope)
            } catch (e: Throwable) {
                CompletedExceptionally(e)
            }
            // The block suspended, so its result will reach scope later and the caller must
            // suspend too.
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            // makeCompletingOnce records the result. If children are still running, the caller
            // must also suspend until they finish.
            val state = scope.makeCompletingOnce(result)
            if (state === CoroutineInternals.COMPLETING_WAITING_CHILDREN) {
                return COROUTINE_SUSPENDED
            }
            // An exceptional final state rethrows its cause in the caller. Any other state is
            // unboxed into the plain value.
            if (state is CompletedExceptionally) {
                throw state.cause
            }
            return CoroutineInternals.unboxState(state)
        }

        @JvmStatic
        fun getOrCreateCancellableContinuation(delegate: Continuation<Any?>): CancellableContinuationImpl<Any?> {
            // A delegate that is not a DispatchedContinuation always gets a fresh continuation
            // with mode 1.
            if (delegate !is DispatchedContinuation<*>) {
                return CancellableContinuationImpl(delegate, 1)
            }
            // For a dispatched delegate, a previously used continuation is claimed and reused if
            // its state can be reset. If none can be claimed, or the reset fails, a new
            // continuation with mode 2 is created.
            @Suppress("UNCHECKED_CAST")
            var reusable = delegate.claimReusableCancellableContinuation() as CancellableContinuationImpl<Any?>?
            if (reusable != null) {
                if (!reusable.resetStateReusable()) {
                    reusable = null
                }
                if (reusable != null) {
                    return reusable
                }
            }
            return CancellableContinuationImpl(delegate, 2)
        }

        // Registers a DisposeOnCancel so that handle is disposed if the continuation is cancelled.
        // The cast throws for any CancellableContinuation that is not a
        // CancellableContinuationImpl.
        @JvmStatic
        fun disposeOnCancellation(continuation: CancellableContinuation<*>, handle: DisposableHandle) {
            (continuation as CancellableContinuationImpl<*>).invokeOnCancellation(DisposeOnCancel(handle))
        }

        @JvmStatic
        fun createChannel(capacity: Int, mask: Int): Channel<Any?> {
            val overflow = BufferOverflow.SUSPEND
            // Bit 1 of mask replaces capacity with 0. Bit 2 selects SUSPEND; otherwise the
            // overflow policy stays null. Example: createChannel(7, 1) gives capacity 0 with a
            // null policy, which becomes ArrayChannel(1, null), while createChannel(5, 2) gives
            // ArrayChannel(5, SUSPEND).
            val requestedCapacity = if ((mask and 1) != 0) 0 else capacity
            val onBufferOverflow = if ((mask and 2) != 0) overflow else null
            val channel: AbstractChannel<Any?> = when (requestedCapacity) {
                -2 -> {
                    var bufferCapacity = 1
                    if (onBufferOverflow == overflow) {
                        bufferCapacity = Channel.Factory.CHANNEL_DEFAULT_CAPACITY
                    }
                    ArrayChannel(bufferCapacity, onBufferOverflow, null)
                }
                -1 -> {
                    if (onBufferOverflow != overflow) {
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    ConflatedChannel(null)
                }
                // Capacity zero gives a rendezvous channel under SUSPEND; with a null policy it
                // becomes a one-element array channel instead.
                0 -> if (onBufferOverflow == overflow) RendezvousChannel(null) else ArrayChannel(1, onBufferOverflow, null)
                // Int.MAX_VALUE selects an unbounded linked-list channel, whatever the overflow
                // policy.
                Int.MAX_VALUE -> LinkedListChannel(null)
                else -> if (requestedCapacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
                    ConflatedChannel(null)
                } else {
                    ArrayChannel(requestedCapacity, onBufferOverflow, null)
                }
            }
            return channel
        }

        // A null initial value is stored as NullSurrogate.NULL, so the flow never receives a raw
        // null.
        @JvmStatic
        fun mutableStateFlow(value: Any?): MutableStateFlow<Any?> = StateFlowImpl(value ?: NullSurrogate.NULL)

        // Both INVISIBLE and GONE count as not visible.
        @JvmStatic
        fun View.isVisible(): Boolean = visibility == View.VISIBLE

        // A false value uses GONE, so the view also gives up its layout space rather than only
        // stopping drawing.
        @JvmStatic
        fun View.setVisibleOrGone(isVisible: Boolean) {
            visibility = when (isVisible) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }

        // Looks up the input method service from the view's context. Nothing happens when the
        // context or manager is missing, or when the manager is not active. The view's window
        // token selects the window whose keyboard is hidden.
        @JvmStatic
        fun hideKeyboard(view: View) {
            val context = view.context
            val manager = (if (context != null) context.getSystemService("input_method") else null) as InputMethodManager?
            if (manager != null && manager.isActive) {
                manager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        // Searches only the descendants. Each direct child's subtree is checked in child order and
        // the first match wins, so a view whose own id matches is never returned. A view that is
        // not a ViewGroup returns null.
        @JvmStatic
        fun findChildViewById(view: View, id: Int): View? {
            if (view !is ViewGroup) {
                return null
            }
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val found = view.getChildAt(i).findViewById<View>(id)
                if (found != null) {
                    return found
                }
            }
            return null
        }

        // Stores owner as a view tag under a fixed id; passing null clears it.
        @JvmStatic
        fun setViewTreeLifecycleOwner(view: View, owner: LifecycleOwner?) {
            view.setTag(R.id.view_tree_lifecycle_owner, owner)
        }

        // The duration argument is -1. Elevation, text colour and background are all set on
        // snackbar.c before l() is called. colorRes must be a colour resource id, not a resolved
        // colour value.
        @JvmStatic
        fun showSnackbar(view: View, message: String, colorRes: Int) {
            val snackbar = Snackbar.k(view, message, -1)
            snackbar.c.setElevation(view.resources.getDimension(R.dimen.ym_elevationL))
            snackbar.c.findViewById<TextView>(R.id.snackbar_text)
                .setTextColor(ContextCompat.getColor(snackbar.b, R.color.color_type_inverse))
            val snackbarView = snackbar.c
            snackbarView.setBackgroundColor(ContextCompat.getColor(snackbarView.context, colorRes))
            snackbar.l()
        }

        // mutate() is called before tinting so that other drawables loaded from the same resource
        // keep their colour. The returned wrapper, not the argument, carries the tint.
        @JvmStatic
        fun wrapWithTint(drawable: Drawable, color: Int): Drawable {
            val wrapped = DrawableCompat.wrap(drawable.mutate())
            DrawableCompat.Api21Impl.setTint(wrapped, color)
            return wrapped
        }

        // Works like wrapWithTint but takes a colour state list; a null tint list is passed
        // through as it is.
        @JvmStatic
        fun wrapWithTintList(drawable: Drawable, tint: ColorStateList?): Drawable {
            val wrapped = DrawableCompat.wrap(drawable.mutate())
            DrawableCompat.Api21Impl.setTintList(wrapped, tint)
            return wrapped
        }

        // Scales the overlay's own alpha by overlayAlpha, rounds it, and composites the result
        // over backgroundColor. Example: an opaque overlay with overlayAlpha 0.5 gets alpha
        // round(127.5) = 128 before compositing.
        @JvmStatic
        fun layer(@ColorInt backgroundColor: Int, @ColorInt overlayColor: Int, overlayAlpha: Float): Int =
            ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)),
                backgroundColor,
            )

        // Resolves a theme attribute through context. When the attribute is not defined,
        // defaultValue is returned instead of throwing.
        @JvmStatic
        fun getColorOrDefault(context: Context, attr: Int, defaultValue: Int): Int {
            val value = MaterialAttributes.resolve(context, attr)
            if (value != null) {
                return value.data
            }
            return defaultValue
        }

        // Unlike getColorOrDefault, this goes through resolveOrThrow, passing the view class's
        // canonical name along with the attribute.
        @JvmStatic
        fun getColor(view: View, attr: Int): Int =
            MaterialAttributes.resolveOrThrow(view.context, attr, view.javaClass.canonicalName)

        // Owners that implement HasDefaultViewModelProviderFactory return their own default
        // extras; all other owners get CreationExtras.Empty.
        @JvmStatic
        fun defaultCreationExtras(owner: ViewModelStoreOwner): CreationExtras =
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }

        // Works on the parent fragment manager. When l has an entry for requestKey and the STARTED
        // check on it passes, d receives the key and bundle at once. In every other case, the
        // bundle is put into k under requestKey.
        @JvmStatic
        fun setFragmentResult(fragment: Fragment, requestKey: String, result: Bundle) {
            val parentFragmentManager = fragment.parentFragmentManager
            val listener = parentFragmentManager.l.get(requestKey)
            if (listener != null) {
                if (listener.a.b().a(Lifecycle.State.STARTED)) {
                    listener.d(requestKey, result)
                } else {
                    parentFragmentManager.k.put(requestKey, result)
                }
            } else {
                parentFragmentManager.k.put(requestKey, result)
            }
            if (FragmentManager.L(2)) {
                Log.v("FragmentManager", "Setting fragment result with key $requestKey and result $result")
            }
        }

        // Registers on the parent fragment manager, passing fragment alongside the key; the Kotlin
        // listener is wrapped in v_2 first.
        @JvmStatic
        fun setFragmentResultListener(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Unit) {
            fragment.parentFragmentManager.h0(requestKey, fragment, v_2(listener, 0))
        }

        // Creates the shared component lazily under a lock on p_2's class, so concurrent first
        // calls create it only once. It uses the application context, or context itself when that
        // is null. Every call then returns component.c.a() from the same component.
        @JvmStatic
        fun createAppUpdateManager(context: Context): com.google.android.play.core.appupdate.c_2 {
            val component = synchronized(com.google.android.play.core.appupdate.p_2::class.java) {
                if (com.google.android.play.core.appupdate.p_2.a == null) {
                    val applicationContext = context.applicationContext
                    com.google.android.play.core.appupdate.p_2.a = com.google.android.play.core.appupdate.q_2(
                        com.google.android.play.core.appupdate.h_2(applicationContext ?: context)
                    )
                }
                com.google.android.play.core.appupdate.p_2.a
            }
            return component.c.a()
        }

        @JvmStatic
        fun checkUrl(url: String) {
            // Any url not recognised as https throws IllegalArgumentException naming the url; this
            // includes plain http and malformed strings.
            if (!URLUtil.isHttpsUrl(url)) {
                throw IllegalArgumentException("Url $url is not allowed. It should be a valid https url.")
            }
        }

        @JvmStatic
        fun sberbankPackageName(isAlpha: Boolean): String =
            if (isAlpha) "ru.sberbankmobile_alpha" else "ru.sberbankmobile"

        // Each Pair becomes one JSON key. A repeated key keeps its last value, and a null value
        // removes the key rather than storing null, as the platform's JSONObject.put does. An
        // element that is not a Pair fails with ClassCastException when it is read.
        @JvmStatic
        @Throws(JSONException::class)
        fun toJsonBody(body: List<*>): String {
            val jsonObject = JSONObject()
            @Suppress("UNCHECKED_CAST")
            for (pair in body as List<Pair<String, Any?>>) {
                jsonObject.put(pair.first, pair.second)
            }
            return jsonObject.toString()
        }

        @JvmStatic
        fun executeApiMethod(
            client: ru.evtatia.sdk.kassa.payments.extensions.ApiClient,
            method: ru.evtatia.sdk.kassa.payments.methods.base.ApiMethod,
        ): ru.evtatia.sdk.kassa.payments.model.ApiResult {
            // Every request asks for JSON through the accept header, then adds the method's own
            // headers in list order.
            val contentType = ru.evtatia.sdk.kassa.payments.methods.base.ContentType.JSON
            val url = method.url()
            val builder = Request.Builder().url(url).addHeader("accept", "application/json")
            @Suppress("UNCHECKED_CAST")
            for (pair in method.headers() as List<Pair<String, String>>) {
                builder.addHeader(pair.first, pair.second)
            }
            // A POST gets an explicit JSON Content-Type header and a JSON body. A DELETE sends a
            // JSON body without that header. Any other method becomes a GET. The media type passed
            // to RequestBody.create is null, so the header is the only content type sent.
            if (method is ru.evtatia.sdk.kassa.payments.methods.base.PostApiMethod) {
                method.contentType()
                builder.addHeader("Content-Type", contentType.mimeType)
                method.contentType()
                builder.post(RequestBody.create(null, toJsonBody(method.body())))
            } else if (method is ru.evtatia.sdk.kassa.payments.methods.base.DeleteApiMethod) {
                method.contentType()
                builder.delete(RequestBody.create(null, toJsonBody(method.body())))
            } else {
                builder.get()
            }
            val request = builder.build()
            // Each stage maps its failure to its own exception type, reports it through
            // errorReporter, and returns a Failure instead of throwing. The stages are transport,
            // body reading, JSON parsing and the method's own response parsing.
            val response: Response = try {
                FirebasePerfOkHttpClient.execute(client.httpClient.newCall(request))
            } catch (e: IOException) {
                val error = ru.evtatia.sdk.kassa.payments.model.RequestExecutionException(request, e)
                client.errorReporter.report(error)
                return ru.evtatia.sdk.kassa.payments.model.ApiResult.Failure(error)
            }
            val body: String = try {
                // A response without a body throws NullPointerException here, which the
                // IOException handler does not catch.
                response.body!!.string()
            } catch (e: IOException) {
                val error = ru.evtatia.sdk.kassa.payments.model.ResponseReadingException(response, e)
                client.errorReporter.report(error)
                return ru.evtatia.sdk.kassa.payments.model.ApiResult.Failure(error)
            }
            val jsonObject: JSONObject = try {
                JSONObject(body)
            } catch (e: JSONException) {
                val error = ru.evtatia.sdk.kassa.payments.model.ResponseParsingException(body, e)
                client.errorReporter.report(error)
                return ru.evtatia.sdk.kassa.payments.model.ApiResult.Failure(error)
            }
            // parseResponse builds the final result. A JSONException from it is reported with the
            // JSON re-serialised at an indent of four spaces.
            return try {
                method.parseResponse(jsonObject)
            } catch (e: JSONException) {
                val error = ru.evtatia.sdk.kassa.payments.model.ResponseParsingException(jsonObject.toString(4), e)
                client.errorReporter.report(error)
                ru.evtatia.sdk.kassa.payments.model.ApiResult.Failure(error)
            }
        }

        // Estimates one module's pixel width from the total widths, then measures how far each run
        // is from its scaled pattern width. pattern must have at least as many entries as sampled.
        @JvmStatic
        fun calcPatternError(sampled: IntArray, pattern: IntArray): Float {
            val length = sampled.size
            var sumActual = 0
            var sumPattern = 0
            for (i in 0 until length) {
                sumActual += sampled[i]
                sumPattern += pattern[i]
            }
            // Fewer pixels than pattern units would make a module narrower than one pixel, so the
            // candidate is rejected with infinity.
            if (sumActual < sumPattern) {
                return Float.POSITIVE_INFINITY
            }
            val modulePixelSize = sumActual / sumPattern.toFloat()
            // If any single run is off by more than 0.8 of a module, the whole candidate is
            // rejected.
            val maxIndividualVariance = .8f * modulePixelSize
            var totalVariance = 0.0f
            for (x in 0 until length) {
                val value = sampled[x]
                val scaledPattern = pattern[x] * modulePixelSize
                val variance = if (value > scaledPattern) value - scaledPattern else scaledPattern - value
                if (variance > maxIndividualVariance) {
                    return Float.POSITIVE_INFINITY
                }
                totalVariance += variance
            }
            // The result is the mean deviation per pixel. Example: sampled [3,2,1] against [1,1,1]
            // gives module 2, deviations 1, 0 and 1, and a total of 2, so it returns 2/6 ≈ 0.33;
            // sampled [2,2,2] returns 0.
            return totalVariance / sumActual
        }

        /** Ищет вершины штрихкода по стартовому и стоповому шаблонам. */
        @JvmStatic
        fun detectVertices(matrix: BitMatrix): List<Array<ResultPoint?>> {
            val result = ArrayList<Array<ResultPoint?>>()
            val height = matrix.height
            if (height > 0) {
                val width = matrix.width
                val vertices = kotlin.arrayOfNulls<ResultPoint>(8)
                // The start pattern is searched from the top-left corner. Its four corners go to
                // indices 0, 4, 1 and 5 through spanOrderA.
                val startVertices = findRowsWithPattern(matrix, height, width, 0, 0, gridWeights)
                for (i in 0 until 4) {
                    vertices[spanOrderA[i]] = startVertices[i]
                }
                val startColumn: Int
                val startRow: Int
                // vertices[4] is the start pattern's right edge on its top row, so the
                // stop-pattern search begins there. With no start pattern, that search begins at
                // the origin.
                val anchor = vertices[4]
                if (anchor != null) {
                    startColumn = anchor.x.toInt()
                    startRow = anchor.y.toInt()
                } else {
                    startRow = 0
                    startColumn = 0
                }
                // The stop pattern's four corners land at indices 6, 2, 7 and 3 through
                // spanOrderB.
                val stopVertices = findRowsWithPattern(matrix, height, width, startRow, startColumn, patternWeights)
                for (i in 0 until 4) {
                    vertices[spanOrderB[i]] = stopVertices[i]
                }
                // The array is kept when either vertex 0 (top-left of the start pattern) or vertex
                // 3 (bottom-right of the stop pattern) was found, so one pattern alone is enough.
                // The list holds at most one array.
                if (vertices[0] != null || vertices[3] != null) {
                    result.add(vertices)
                }
            }
            return result
        }

        @JvmStatic
        fun findGuardPattern(
            matrix: BitMatrix,
            column: Int,
            row: Int,
            width: Int,
            pattern: IntArray,
            counters: IntArray,
        ): IntArray? {
            // counters is scratch space supplied by the caller. It is cleared here so that runs
            // from an earlier call cannot leak in, and its length must match pattern.
            java.util.Arrays.fill(counters, 0, counters.size, 0)
            var x = column
            var pixelDrift = 0
            // Backs up at most three pixels to the left while they are set, and stops at column 0.
            while (matrix.get(x, row) && x > 0) {
                if (pixelDrift >= 3) {
                    break
                }
                x--
                pixelDrift++
            }
            val patternLength = pattern.size
            var patternStart = x
            var counterPosition = 0
            // Runs alternate starting with set pixels: because isWhite starts false, the first
            // counter counts set pixels.
            var isWhite = false
            while (x < width) {
                if (matrix.get(x, row) != isWhite) {
                    counters[counterPosition]++
                } else {
                    // Once all counters are filled, the window is scored, and any score of 0.42 or
                    // more is rejected. On a match, the pattern's start and the current x are
                    // returned.
                    if (counterPosition == patternLength - 1) {
                        if (calcPatternError(counters, pattern) < 0.42f) {
                            return intArrayOf(patternStart, x)
                        }
                        // Otherwise the window slides by one bar-and-space pair: patternStart
                        // moves past the first two runs, the counters shift left by two, and the
                        // last two are cleared. Example with 8 counters: counters[2..7] move to
                        // [0..5], and counting resumes at index 6.
                        patternStart += counters[0] + counters[1]
                        val shift = counterPosition - 1
                        System.arraycopy(counters, 2, counters, 0, shift)
                        counters[shift] = 0
                        counters[counterPosition] = 0
                        counterPosition = shift
                    } else {
                        counterPosition++
                    }
                    // The pixel at x starts a new run, so its counter begins at 1 and the expected
                    // colour flips.
                    counters[counterPosition] = 1
                    isWhite = !isWhite
                }
                x++
            }
            // A pattern that runs to the row's right edge is still scored, and its end is reported
            // as the last column.
            if (counterPosition == patternLength - 1 && calcPatternError(counters, pattern) < 0.42f) {
                return intArrayOf(patternStart, x - 1)
            }
            return null
        }

        @JvmStatic
        fun findRowsWithPattern(
            matrix: BitMatrix,
            height: Int,
            width: Int,
            startRow: Int,
            startColumn: Int,
            pattern: IntArray,
        ): Array<ResultPoint?> {
            // Returns four corners: indices 0 and 1 are the left and right ends on the top row,
            // and 2 and 3 are the same ends on the bottom row. All four stay null when nothing
            // qualifies.
            val result = kotlin.arrayOfNulls<ResultPoint>(4)
            val counters = IntArray(pattern.size)
            var row = startRow
            var found = false
            // Probes every fifth row from startRow, always searching from startColumn.
            while (row < height) {
                val firstMatch = findGuardPattern(matrix, startColumn, row, width, pattern, counters)
                if (firstMatch != null) {
                    var loc: IntArray = firstMatch
                    // After the first hit, walks upward one row at a time while the pattern is
                    // still found, ending on the topmost matching row, or on row 0.
                    while (row > 0) {
                        row--
                        val previous = findGuardPattern(matrix, startColumn, row, width, pattern, counters)
                        if (previous == null) {
                            row++
                            break
                        }
                        loc = previous
                    }
                    result[0] = ResultPoint(loc[0].toFloat(), row.toFloat())
                    result[1] = ResultPoint(loc[1].toFloat(), row.toFloat())
                    found = true
                    break
                }
                row += 5
            }
            // Below the top row, each row is searched from the previous left edge. A match counts
            // only if both of its ends moved by fewer than 5 pixels.
            var stopRow = row + 1
            if (found) {
                var previousLoc = intArrayOf(result[0]!!.x.toInt(), result[1]!!.x.toInt())
                var skippedRows = 0
                while (stopRow < height) {
                    val loc = findGuardPattern(matrix, previousLoc[0], stopRow, width, pattern, counters)
                    if (loc != null && abs(previousLoc[0] - loc[0]) < 5 && abs(previousLoc[1] - loc[1]) < 5) {
                        previousLoc = loc
                        skippedRows = 0
                    } else {
                        // Up to 26 consecutive misses are tolerated; the 27th miss ends the scan.
                        if (skippedRows > 25) {
                            break
                        }
                        skippedRows++
                    }
                    stopRow++
                }
                // Steps back over the trailing misses to the last matching row. Example: if rows
                // 10 to 40 match and later rows miss, the 27th miss comes at row 67 with
                // skippedRows 26, so the bottom row is 67 - 27 = 40.
                stopRow -= skippedRows + 1
                result[2] = ResultPoint(previousLoc[0].toFloat(), stopRow.toFloat())
                result[3] = ResultPoint(previousLoc[1].toFloat(), stopRow.toFloat())
            }
            // A pattern spanning fewer than 10 rows is discarded. When nothing was found at all,
            // the difference is 1, so the result is cleared in that case as well.
            if (stopRow - row < 10) {
                java.util.Arrays.fill(result, null)
            }
            return result
        }

        // Any byte equal to 1 counts as a set pixel. The range is clamped to the array, so
        // out-of-range values of from or to do not throw.
        @JvmStatic
        fun isWhiteHorizontal(rowArray: ByteArray, from: Int, to: Int): Boolean {
            var i = Math.max(from, 0)
            val end = Math.min(to, rowArray.size)
            while (i < end) {
                if (rowArray[i] == 1.toByte()) {
                    return false
                }
                i++
            }
            return true
        }

        // Performs the same check down a column. Only the row range is clamped, so column must be
        // valid for every row inspected.
        @JvmStatic
        fun isWhiteVertical(array: Array<ByteArray>, column: Int, from: Int, to: Int): Boolean {
            var i = Math.max(from, 0)
            val end = Math.min(to, array.size)
            while (i < end) {
                if (array[i][column] == 1.toByte()) {
                    return false
                }
                i++
            }
            return true
        }

        // Tries the prefixes get, set, is and add in that order, then decapitalizes what remains.
        // Example: getURL gives URL unchanged, isEnabled gives enabled, and a name with none of
        // these prefixes gives null.
        @JvmStatic
        fun getPropertyName(method: Method): String? {
            val name = method.name
            var property = removePrefixOrNull(name, "get")
            if (property == null) {
                property = removePrefixOrNull(name, "set")
            }
            if (property == null) {
                property = removePrefixOrNull(name, "is")
            }
            return decapitalize(property ?: removePrefixOrNull(name, "add"))
        }

        // Follows the JavaBeans rule: a name starting with two capitals is kept as it is;
        // otherwise only the first character is lowered. Null and empty input pass through
        // unchanged.
        @JvmStatic
        fun decapitalize(name: String?): String? {
            if (name == null) {
                return null
            }
            if (name.isEmpty()) {
                return name
            }
            if (name.length > 1 && Character.isUpperCase(name[1]) && Character.isUpperCase(name[0])) {
                return name
            }
            val chars = name.toCharArray()
            chars[0] = Character.toLowerCase(chars[0])
            return String(chars)
        }

        // Scans each line of the byte matrix d, counting runs of equal bytes. Every run of five or
        // more adds 3 plus its length beyond five, so a run of 7 adds 5 and a run of 4 adds
        // nothing. rowOrColumn decides whether the outer index selects a row of d, and whether c
        // or b gives the line count.
        @JvmStatic
        fun calcRunPenalty(weightedRuns: h0_2, rowOrColumn: Boolean): Int {
            var numRunsPen1 = 0
            val columns = if (rowOrColumn) weightedRuns.c else weightedRuns.b
            val rows = if (rowOrColumn) weightedRuns.b else weightedRuns.c
            @Suppress("UNCHECKED_CAST")
            val matrix = weightedRuns.d as Array<ByteArray>
            for (indexB in 0 until columns) {
                var runLen = 0
                var prevBit = (-1).toByte()
                for (indexA in 0 until rows) {
                    val bit = if (rowOrColumn) matrix[indexB][indexA] else matrix[indexA][indexB]
                    if (bit == prevBit) {
                        runLen++
                    } else {
                        if (runLen >= 5) {
                            numRunsPen1 += runLen - 5 + 3
                        }
                        prevBit = bit
                        runLen = 1
                    }
                }
                // A run that reaches the end of a line is scored here, because no change of value
                // triggered it inside the loop.
                if (runLen >= 5) {
                    numRunsPen1 += runLen - 5 + 3
                }
            }
            return numRunsPen1
        }

        /** Записывает текст в файл в кодировке UTF-8. */
        @JvmStatic
        @Throws(IOException::class)
        fun java.io.File.writeTextFile(text: String) {
            writeText(text, Charsets.UTF_8)
        }

        // Always decodes as UTF-8 regardless of the platform default, matching writeTextFile.
        @JvmStatic
        fun readTextFile(file: File): String = file.readText(Charsets.UTF_8)

        // A null closeable does nothing. Without a pending cause, a failure from close propagates.
        // With a cause, a close failure is attached to cause as suppressed, so the original error
        // remains the one the caller throws.
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        addSuppressed(cause, closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun addSuppressed(error: Throwable, exception: Throwable) {
            // Throwable forbids suppressing itself, so the same instance is skipped instead of
            // raising IllegalArgumentException.
            if (error !== exception) {
                Platforms.IMPLEMENTATIONS.addSuppressed(error, exception)
            }
        }

        // Example: removePrefixOrNull("getName", "get") gives "Name". A string equal to the prefix
        // gives an empty string, and a string without the prefix gives null.
        @JvmStatic
        fun removePrefixOrNull(str: String, prefix: String): String? =
            if (str.startsWith(prefix)) str.substring(prefix.count()) else null

        @JvmStatic
        fun emptyList(): List<Any?> = kotlin.collections.emptyList()

        /**
         * Returns an immutable list containing only the specified object [element].
         */
        @JvmStatic
        fun listOf(element: Any?): List<Any?> = java.util.Collections.singletonList(element)

        // A non-empty result is a view over the vararg array, not a copy. An empty array returns
        // the shared empty list.
        @JvmStatic
        fun listOfElements(vararg elements: Any?): List<Any?> =
            if (elements.size > 0) elements.asList() else kotlin.collections.emptyList()

        // A null element yields the empty list instead of a list holding null.
        @JvmStatic
        fun listOfNotNull(element: Any?): List<Any?> =
            if (element != null) listOf(element) else kotlin.collections.emptyList()

        // Non-empty input is copied into a new ArrayList, so later changes to the array do not
        // show in the list.
        @JvmStatic
        fun mutableListOfElements(vararg elements: Any?): MutableList<Any?> =
            if (elements.size == 0) ArrayList() else ArrayList(ArrayAsCollection(elements, true))

        // A one-element list is replaced by a new singleton list, so the result may be a different
        // instance from the argument. Larger lists are returned unchanged.
        @JvmStatic
        fun optimizeReadOnlyList(list: List<Any?>): List<Any?> = when (list.size) {
            0 -> kotlin.collections.emptyList()
            1 -> listOf(list[0])
            else -> list
        }

        // The argument must be a ListBuilder, or the cast throws ClassCastException. y() is called
        // on it, and the same instance is returned.
        @JvmStatic
        fun finishListBuilder(list: List<Any?>): List<Any?> {
            val builder = list as ListBuilder<Any?>
            builder.y()
            return builder
        }

        // An empty list gives -1.
        @JvmStatic
        fun lastIndex(list: List<*>): Int = list.size - 1

        // Does not trigger initialisation: a lazy value that has not been computed yet yields an
        // empty list.
        @JvmStatic
        fun valueOrEmpty(lazy: Lazy<List<Any?>>): List<Any?> =
            if (lazy.isInitialized()) lazy.value else kotlin.collections.emptyList()

        // Duplicates collapse, and iteration keeps the position of each element's first
        // occurrence.
        @JvmStatic
        fun setOfElements(vararg elements: Any?): Set<Any?> =
            if (elements.size > 0) elements.toSet() else emptySet()

        @JvmStatic
        fun singletonSetOf(element: Any?): Set<Any?> = Collections.singleton(element)

        /**
         * Returns a new array of nulls with the given non-negative [size].
         */
        @JvmStatic
        fun arrayOfNulls(size: Int): Array<Any?> {
            if (size < 0) {
                throw IllegalArgumentException("capacity must be non-negative.")
            }
            return kotlin.arrayOfNulls<Any?>(size)
        }

        // A larger newSize pads with nulls and a smaller one truncates; a negative size throws.
        @JvmStatic
        fun copyOfResized(array: Array<Any?>, newSize: Int): Array<Any?> = array.copyOf(newSize)

        @JvmStatic
        fun resetAt(array: Array<Any?>, index: Int) {
            array[index] = null
        }

        // Clears from fromIndex inclusive up to toIndex exclusive. An empty or reversed range
        // clears nothing.
        @JvmStatic
        fun resetRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        @JvmStatic
        fun throwCountOverflow() {
            throw ArithmeticException("Count overflow has happened.")
        }

        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        // Null-safe equality: identical references, including two nulls, are equal; a single null
        // never is; otherwise equals decides.
        @JvmStatic
        fun equal(first: Any?, second: Any?): Boolean {
            if (first === second) {
                return true
            }
            if (first != null && second != null) {
                return first.equals(second)
            }
            return false
        }

        @JvmStatic
        fun subtrim(value: String, start: Int, end: Int): String = value.substring(start, end).trim()

        // A null part is written as the text null, so joinPair("a", null) gives "a:null".
        @JvmStatic
        fun joinPair(first: String, second: String?): String = "$first:$second"

        @JvmStatic
        fun joinTriple(first: String, second: String?, third: String?): String = "$first:$second:$third"

        // An absent charset parameter gives null. So do illegal and unsupported names, because the
        // exceptions Charset.forName throws for both extend IllegalArgumentException.
        @JvmStatic
        fun parseCharset(contentType: HeaderValueWithParameters): Charset? {
            val charset = contentType.parameter("charset")
            return if (charset != null) {
                try {
                    Charset.forName(charset)
                } catch (e: IllegalArgumentException) {
                    null
                }
            } else {
                null
            }
        }

        // Reads a system property whose name is prefixed with io.ktor.utils.io. A refusal by a
        // security manager, a missing property and a non-integer value all yield defaultValue.
        @JvmStatic
        fun getIOIntProperty(name: String, defaultValue: Int): Int {
            var value: String? = null
            try {
                value = System.getProperty("io.ktor.utils.io.$name")
            } catch (e: SecurityException) {
            }
            return value?.toIntOrNull() ?: defaultValue
        }

        // Uses the same lookup and the same fallbacks as getIOIntProperty.
        @JvmStatic
        fun getIOIntPropertyOrDefault(name: String, defaultValue: Int): Int {
            var value: String? = null
            try {
                value = System.getProperty("io.ktor.utils.io.$name")
            } catch (e: SecurityException) {
            }
            return value?.toIntOrNull() ?: defaultValue
        }

        // The channel's buffers come from the shared BufferPools.pool.
        @JvmStatic
        fun byteChannel(autoFlush: Boolean): ByteChannel = ByteBufferChannel(autoFlush, BufferPools.pool, 8)

        // ByteBuffer.wrap shares content rather than copying it, so later changes to the array are
        // visible to the channel.
        @JvmStatic
        fun byteReadChannel(content: ByteArray): ByteReadChannel =
            ByteBufferChannel(ByteBuffer.wrap(content, 0, content.size))

        @JvmStatic
        fun cancelChannel(channel: ByteReadChannel): Boolean = channel.g(null)

        @JvmStatic
        fun discardAll(channel: ByteReadChannel, continuation: Continuation<Any?>): Any? =
            channel.m(Long.MAX_VALUE, continuation)

        // The returned call keeps the original call and its client, but reads its body from
        // content.
        @JvmStatic
        fun wrapWithContent(call: HttpClientCall, content: ByteReadChannel): HttpClientCall {
            val client: HttpClient = call.b()
            return DelegatedCall(client, content, call)
        }

        // Every entry of source is passed with its key and values to target.b, and target is
        // returned for chaining.
        @JvmStatic
        fun appendAll(target: StringValuesBuilder, source: StringValuesBuilder): StringValuesBuilder {
            for (entry in source.e()) {
                target.b(entry.key, entry.value)
            }
            return target
        }

        // Throws when the input ends early. Example: asking for 10 bytes when only 6 are discarded
        // produces the message that 6 of 10 were discarded.
        @JvmStatic
        fun discardExact(input: Input, n: Int) {
            val count = n.toLong()
            val discarded = input.discard(count)
            if (discarded != count) {
                throw IllegalStateException("Only $discarded bytes were discarded of $count requested")
            }
        }

        // The next link is detached with cleanNext before the chunk is released, so the chain can
        // still be followed after the chunk goes back to pool.
        @JvmStatic
        fun releaseAll(chunk: ChunkBuffer?, pool: ObjectPool<ChunkBuffer>) {
            var current = chunk
            while (current != null) {
                val next = current.cleanNext()
                current.release(pool)
                current = next
            }
        }

        // Sums the unread bytes, write position minus read position, over the whole chain starting
        // at chunk.
        @JvmStatic
        fun remainingAll(chunk: ChunkBuffer): Long {
            var current = chunk
            var total = 0L
            while (true) {
                val state = current.state
                total += (state.writePosition - state.readPosition).toLong()
                current = current.getNext() ?: break
            }
            return total
        }

        // Follows next links to the last chunk; a single chunk is its own tail.
        @JvmStatic
        fun findTail(chunk: ChunkBuffer): ChunkBuffer {
            var current = chunk
            while (true) {
                current = current.getNext() ?: return current
            }
        }

        // A null sequence is written as the four characters null.
        @JvmStatic
        fun appendChars(buffer: Buffer, sequence: CharSequence?): Buffer {
            if (sequence == null) {
                return appendChars(buffer, "null")
            }
            return appendRange(buffer, sequence, 0, sequence.length)
        }

        @JvmStatic
        fun appendRange(buffer: Buffer, sequence: CharSequence?, start: Int, end: Int): Buffer {
            // For a null sequence, start and end index into the text null, so the caller's range
            // must fit within four characters.
            if (sequence == null) {
                return appendRange(buffer, "null", start, end)
            }
            val memory = buffer.memory
            val state = buffer.state
            val result = com.google.android.play.core.appupdate.p_2.g(memory, sequence, start, end, state.writePosition, state.limit)
            // младшие 16 бит — записанные байты, старшие — прочитанные символы
            buffer.commitWritten((result and 0xffff).toShort().toInt() and 0xffff)
            // The written bytes are committed before this check, so a partial write stays in the
            // buffer when the exception is thrown. Example: start 0 and end 10 with room for only
            // 6 characters commits their bytes and then throws for 10 characters.
            if (((result ushr 16).toShort().toInt() and 0xffff) + start != end) {
                throwNotEnoughFreeSpace(end - start)
            }
            return buffer
        }

        @JvmStatic
        fun writeBufferAppend(destination: Buffer, source: Buffer, maxSize: Int): Int {
            val sourceState = source.state
            // Copies at most maxSize readable bytes from source.
            val size = Math.min(sourceState.writePosition - sourceState.readPosition, maxSize)
            val destinationState = destination.state
            val limit = destinationState.limit
            val writePosition = destinationState.writePosition
            val writeRemaining = limit - writePosition
            // When the space before limit is too small, the space up to capacity must still fit
            // size, or the append fails. releaseEndGap is called when the copy would run past
            // limit. Example: capacity 100, limit 90, writePosition 85 and size 10 give 5 bytes
            // before limit and 15 up to capacity, and 85 + 10 exceeds 90, so the gap is released.
            if (writeRemaining <= size) {
                if (destination.capacity - limit + writeRemaining < size) {
                    throw IllegalArgumentException("Can't append buffer: not enough free space at the end")
                }
                if (writePosition + size - limit > 0) {
                    destination.releaseEndGap()
                }
            }
            val memory = destination.memory
            val destinationWritePosition = destination.state.writePosition
            // The source's read position advances by the same size, so the bytes are moved rather
            // than duplicated; size is returned.
            Memory.copyTo(source.memory, memory, source.state.readPosition, size, destinationWritePosition)
            source.discardExact(size)
            destination.commitWritten(size)
            return size
        }

        @JvmStatic
        fun throwNotEnoughFreeSpace(size: Int): Nothing {
            throw BufferLimitExceededException("Not enough free space available to write $size character(s).")
        }

        // Builds a C-style escaped string from h() bytes read through f(i). Backslash, both quotes
        // and common control characters get named escapes, printable ASCII is copied as it is, and
        // every other byte is written in octal.
        @JvmStatic
        fun escapeBytes(bytes: zzjd): String {
            val builder = StringBuilder(bytes.h())
            for (i in 0 until bytes.h()) {
                val b = bytes.f(i)
                when (b) {
                    '\\'.code.toByte() -> builder.append("\\\\")
                    '\r'.code.toByte() -> builder.append("\\r")
                    '\n'.code.toByte() -> builder.append("\\n")
                    '\t'.code.toByte() -> builder.append("\\t")
                    '\"'.code.toByte() -> builder.append("\\\"")
                    '\''.code.toByte() -> builder.append("\\\'")
                    7.toByte() -> builder.append("\\a")
                    8.toByte() -> builder.append("\\b")
                    11.toByte() -> builder.append("\\v")
                    12.toByte() -> builder.append("\\f")
                    else -> {
                        if (b >= 0x20 && b <= 0x7e) {
                            builder.append(b.toInt().toChar())
                        } else {
                            // Octal escape of octets outside the 0x20-0x7e ASCII range
                            builder.append('\\')
                            // The first digit is masked to two bits, so only the low eight bits of
                            // the sign-extended int appear. Example: -128 gives \200, -1 gives
                            // \377, 1 gives \001, and 0x7f gives \177.
                            builder.append('0' + ((b.toInt() ushr 6) and 0x3))
                            builder.append('0' + ((b.toInt() ushr 3) and 0x7))
                            builder.append('0' + (b.toInt() and 0x7))
                        }
                    }
                }
            }
            return builder.toString()
        }

        // Int and Long are widened to Double, so every number becomes a NumberValue holding a
        // Double, and null maps to NULL_VALUE. Any other type, such as Float, throws
        // IllegalArgumentException.
        @JvmStatic
        fun wrapValue(value: Any?): ScriptValue {
            if (value == null) {
                return ScriptValue.NULL_VALUE
            }
            if (value is String) {
                return StringValue(value)
            }
            if (value is Double) {
                return NumberValue(value)
            }
            if (value is Long) {
                return NumberValue(value.toDouble())
            }
            if (value is Int) {
                return NumberValue(value.toDouble())
            }
            if (value !is Boolean) {
                throw IllegalArgumentException("Invalid value type")
            }
            return BooleanValue(value)
        }

        // A null entity maps to UNDEFINED_VALUE. The type's ordinal selects the conversion: 0
        // throws IllegalArgumentException, 1 to 4 are converted, and anything higher throws
        // IllegalStateException.
        @JvmStatic
        fun convertEntity(entity: EntityProto?): ScriptValue {
            if (entity == null) {
                return ScriptValue.UNDEFINED_VALUE
            }
            val ordinal = entity.getType().ordinal
            if (ordinal == 0) {
                throw IllegalArgumentException("Unknown type found. Cannot convert entity")
            }
            return when (ordinal) {
                // An unset scalar field is not an error: a missing string gives
                // EMPTY_STRING_VALUE, and a missing number or boolean gives a value holding null.
                1 -> if (entity.hasString()) StringValue(entity.getString()) else ScriptValue.EMPTY_STRING_VALUE
                2 -> if (entity.hasNumber()) NumberValue(entity.getNumber()) else NumberValue(null)
                3 -> if (entity.hasBoolean()) BooleanValue(entity.getBoolean()) else BooleanValue(null)
                // Each list item is converted recursively, so nested entities form a tree of
                // FunctionCallValue objects under getName(), and a null item becomes
                // UNDEFINED_VALUE.
                4 -> {
                    val values = ArrayList<ScriptValue>()
                    for (item in entity.getList()) {
                        values.add(convertEntity(item))
                    }
                    FunctionCallValue(entity.getName(), values)
                }
                else -> throw IllegalStateException("Invalid entity: $entity")
            }
        }

        // True only when the range is valid and also ends on a complete character. A sequence cut
        // off at limit returns a non-zero state and so counts as invalid.
        @JvmStatic
        fun isValidUtf8(bytes: ByteArray, index: Int, limit: Int): Boolean = partialIsValidUtf8(bytes, index, limit) == 0

        /** Возвращает 0 для корректной завершённой последовательности UTF-8, -1 при ошибке, иначе состояние незавершённого символа. */
        @JvmStatic
        fun partialIsValidUtf8(bytes: ByteArray, start: Int, limit: Int): Int {
            var index = start
            // Fast path over ASCII: non-negative signed bytes are below 0x80 and need no further
            // checks.
            while (index < limit && bytes[index] >= 0) {
                index++
            }
            if (index >= limit) {
                return 0
            }
            while (index < limit) {
                var next = index + 1
                val byte1 = bytes[index].toInt()
                if (byte1 < 0) {
                    // Bytes are signed, so -32 is 0xE0, and lead bytes below it start two-byte
                    // sequences. -62 (0xC2) is the lowest accepted lead, which rejects the
                    // overlong leads 0xC0 and 0xC1 as well as stray continuation bytes. -65 (0xBF)
                    // is the top of the continuation range.
                    if (byte1 < -32) {
                        // A two-byte lead in the last position is returned itself as the
                        // incomplete state.
                        if (next >= limit) {
                            return byte1
                        }
                        if (byte1 >= -62) {
                            index = next + 1
                            if (bytes[next] <= -65) {
                                continue
                            }
                        }
                        return -1
                    }
                    // Three-byte leads run from 0xE0 to 0xEF. After 0xE0 the second byte must be
                    // at least 0xA0, which excludes overlong forms; after 0xED it must be below
                    // 0xA0, which excludes surrogates.
                    if (byte1 < -16) {
                        // With fewer than two bytes after the lead, the partial sequence is
                        // encoded by incompleteStateFor.
                        if (next >= limit - 1) {
                            return incompleteStateFor(bytes, next, limit)
                        }
                        val third = next + 1
                        val byte2 = bytes[next].toInt()
                        if (byte2 <= -65 && (byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96)) {
                            index = third + 1
                            if (bytes[third] <= -65) {
                                continue
                            }
                        }
                        return -1
                    }
                    // For four-byte leads, the shifted sum accepts only code points from U+10000
                    // to U+10FFFF. For example, 0xF0 0x80 is rejected as overlong and 0xF4 0x90 as
                    // too large, and leads above 0xF4 fail the same test.
                    if (next >= limit - 2) {
                        return incompleteStateFor(bytes, next, limit)
                    }
                    val third = next + 1
                    var byte2 = bytes[next].toInt()
                    if (byte2 > -65) {
                        return -1
                    }
                    byte2 += 112
                    if ((byte2 + (byte1 shl 28)) shr 30 != 0) {
                        return -1
                    }
                    val fourth = third + 1
                    if (bytes[third] > -65) {
                        return -1
                    }
                    next = fourth + 1
                    if (bytes[fourth] > -65) {
                        return -1
                    }
                }
                index = next
            }
            return 0
        }

        // index is just past the lead byte, and the number of bytes left before limit picks the
        // encoding. A lone lead above -12 (0xF4) is invalid. Otherwise up to three bytes are
        // packed: the lead in the low byte and the later bytes shifted by 8 and 16.
        @JvmStatic
        fun incompleteStateFor(bytes: ByteArray, index: Int, limit: Int): Int {
            val byte1 = bytes[index - 1].toInt()
            return when (limit - index) {
                0 -> if (byte1 > -12) -1 else byte1
                1 -> incompleteStateFor(byte1, bytes[index].toInt())
                2 -> {
                    val byte2 = bytes[index].toInt()
                    val byte3 = bytes[index + 1].toInt()
                    if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) (byte2 shl 8) xor byte1 xor (byte3 shl 16) else -1
                }
                else -> throw AssertionError()
            }
        }

        // A two-byte state is valid only when the first byte is at most 0xF4 and the second is a
        // continuation byte.
        @JvmStatic
        fun incompleteStateFor(byte1: Int, byte2: Int): Int =
            if (byte1 <= -12 && byte2 <= -65) byte1 xor (byte2 shl 8) else -1

        // 0 maps to false and 1 to true; every other value, including -1, maps to null.
        @JvmStatic
        fun toNullableBoolean(value: Byte): Boolean? {
            if (value.toInt() != 0) {
                if (value.toInt() != 1) {
                    return null
                }
                return true
            }
            return false
        }

        // Inverse mapping, with null stored as -1. A round trip holds only for 0, 1 and -1; the
        // value 2 reads as null and is written back as -1.
        @JvmStatic
        fun fromNullableBoolean(value: Boolean?): Byte {
            if (value != null) {
                if (value) {
                    return 1
                }
                return 0
            }
            return -1
        }

        // Characters from '~' upward all get class 0 without a table lookup. Lower codes index
        // TABLE directly, so the table needs at least 126 entries.
        @JvmStatic
        fun classifyChar(char: Char): Byte = if (char < '~') CharClasses.TABLE[char.code] else 0

        // Maps 1-based values to 0-based ordinals, so 3 gives 2. The value 0 is treated as missing
        // and throws NullPointerException.
        @JvmStatic
        fun toOrdinal(value: Int): Int {
            if (value == 0) {
                throw NullPointerException()
            }
            return value - 1
        }

        // Inverse of toOrdinal over the values 1 to 3, so ordinal 2 gives 3. An ordinal with no
        // match, such as 5 or -1, falls back to 1.
        @JvmStatic
        fun fromOrdinal(ordinal: Int): Int {
            val values = intArrayOf(1, 2, 3)
            for (i in 0 until 3) {
                val value = values[i]
                if (value == 0) {
                    throw NullPointerException()
                }
                if (value - 1 == ordinal) {
                    return value
                }
            }
            return 1
        }

        // Overflow is only possible when both operands share a sign and the sum's sign differs
        // from theirs. Example: Long.MAX_VALUE + 1 wraps to a negative number and throws, while
        // Long.MAX_VALUE + (-1) passes.
        @JvmStatic
        fun safeAdd(value1: Long, value2: Long): Long {
            val sum = value1 + value2
            if ((value1 xor sum) < 0L && (value1 xor value2) >= 0L) {
                throw ArithmeticException("The calculation caused an overflow: $value1 + $value2")
            }
            return sum
        }

        // Subtraction can overflow only when the operands have different signs and the result's
        // sign differs from value1's. Example: Long.MIN_VALUE - 1 throws, while -5 - (-3) passes.
        @JvmStatic
        fun safeSubtract(value1: Long, value2: Long): Long {
            val difference = value1 - value2
            if ((value1 xor difference) < 0L && (value1 xor value2) < 0L) {
                throw ArithmeticException("The calculation caused an overflow: $value1 - $value2")
            }
            return difference
        }

        // Both bounds are inclusive: Int.MIN_VALUE and Int.MAX_VALUE convert, and one beyond
        // either bound throws.
        @JvmStatic
        fun safeToInt(value: Long): Int {
            if (-2147483648L > value || value > 2147483647L) {
                throw ArithmeticException("Value cannot fit in an int: $value")
            }
            return value.toInt()
        }

        // Bounds are inclusive, and the exception carries the field's type and both bounds.
        // verifyFieldTypeBounds below does the same when only the type is known.
        @JvmStatic
        fun verifyValueBounds(field: DateTimeField, value: Int, lowerBound: Int, upperBound: Int) {
            if (value < lowerBound || value > upperBound) {
                throw IllegalFieldValueException(field.getType(), value, lowerBound, upperBound)
            }
        }

        @JvmStatic
        fun verifyFieldTypeBounds(type: DateTimeFieldType, value: Int, lowerBound: Int, upperBound: Int) {
            if (value < lowerBound || value > upperBound) {
                throw IllegalFieldValueException(type, value, lowerBound, upperBound)
            }
        }

        // The order of checks matters. A Nothing type is accepted before nullability is checked,
        // and a marked-nullable type is then rejected. Stub types pass only when b is set.
        // Anything else must have a type constructor equal to end.
        @JvmStatic
        fun isApplicableAsEndNode(context: c_2, type: SimpleTypeMarker, end: TypeConstructorMarker): Boolean {
            val typeSystem = context.d
            if (typeSystem.isNothing(type)) {
                return true
            }
            if (typeSystem.isMarkedNullable(type)) {
                return false
            }
            if (context.b && typeSystem.isStubType(type)) {
                return true
            }
            return typeSystem.areEqualTypeConstructors(typeSystem.typeConstructor(type), end)
        }

        /** Обходит супертипы [type] и ищет среди них не-nullable класс. */
        @JvmStatic
        fun hasNotNullSupertype(context: c_2, type: SimpleTypeMarker, supertypesPolicy: c_2.b_2): Boolean {
            // A class type that is not marked nullable, or a definitely-not-null type, answers
            // true at once without any search.
            val typeSystem = context.d
            if (typeSystem.isClassType(type) && !typeSystem.isMarkedNullable(type) || typeSystem.isDefinitelyNotNullType(type)) {
                return true
            }
            // d() is called before the deque h and the visited set i are read, and both must be
            // non-null by then. b() is called before each return that follows the search.
            context.d()
            val deque = context.h!!
            val visited = context.i!!
            deque.push(type)
            while (deque.isNotEmpty()) {
                // More than 1000 visited types aborts the search with an IllegalStateException
                // that lists them.
                if (visited.elementCount > 1000) {
                    throw IllegalStateException("Too many supertypes for type: $type. Supertypes = ${visited.joinToString()}")
                }
                val current = deque.pop()
                if (!visited.add(current)) {
                    continue
                }
                // A marked-nullable type is not expanded further. Other types are expanded with
                // supertypesPolicy, and each of their supertypes passes through policy.a before it
                // is tested. If supertypesPolicy itself equals c_2.b_2.c_3.a, nothing is ever
                // expanded.
                var policy: c_2.b_2? = if (typeSystem.isMarkedNullable(current)) c_2.b_2.c_3.a else supertypesPolicy
                if (policy == c_2.b_2.c_3.a) {
                    policy = null
                }
                if (policy == null) {
                    continue
                }
                val supertypeSystem = context.d
                for (supertype in supertypeSystem.supertypes(supertypeSystem.typeConstructor(current))) {
                    val newType = policy.a(context, supertype)
                    if (typeSystem.isClassType(newType) && !typeSystem.isMarkedNullable(newType) || typeSystem.isDefinitelyNotNullType(newType)) {
                        context.b()
                        return true
                    }
                    deque.add(newType)
                }
            }
            context.b()
            return false
        }

        // Returns null when the Java name has no Kotlin counterpart. Otherwise builtIns is asked
        // for the class by the mapped id's single fq name.
        @JvmStatic
        fun mapJavaToKotlin(mapper: CoreUtils, fqName: FqName, builtIns: KotlinBuiltIns): ClassDescriptor? {
            val classId = JavaToKotlinClassMap.INSTANCE.mapJavaToKotlin(fqName)
            return if (classId != null) builtIns.j(classId.asSingleFqName()) else null
        }

        // The underlying property of an inline class gets value unchanged. Otherwise, when the
        // expected receiver is an inline class, value is unboxed by reflectively calling that
        // class's unbox-impl on it.
        @JvmStatic
        fun coerceToExpectedReceiverType(value: Any?, descriptor: CallableMemberDescriptor): Any? {
            if (descriptor is PropertyDescriptor && InlineClassesUtils.isUnderlyingPropertyOfInlineClass(descriptor)) {
                return value
            }
            val receiverType = expectedReceiverType(descriptor)
            if (receiverType != null) {
                val inlineClass = toInlineClass(receiverType)
                if (inlineClass != null) {
                    return getUnboxMethod(inlineClass, descriptor).invoke(value)
                }
            }
            return value
        }

        // An extension receiver, taken from j0(), takes precedence. Otherwise, if d0() is set,
        // descriptors of type b_2 use its type, and other descriptors use the default type of
        // b_6() when that is a ClassDescriptor. With neither receiver, the result is null.
        @JvmStatic
        fun expectedReceiverType(descriptor: CallableMemberDescriptor): KotlinType? {
            val extensionReceiver = descriptor.j0()
            val dispatchReceiver = descriptor.d0()
            var type: KotlinType? = null
            if (extensionReceiver != null) {
                type = extensionReceiver.getType()
            } else if (dispatchReceiver != null) {
                if (descriptor is kotlin.reflect.jvm.internal.impl.descriptors.b_2) {
                    type = dispatchReceiver.getType()
                } else {
                    val classDescriptor = descriptor.b_6() as? ClassDescriptor
                    if (classDescriptor != null) {
                        type = classDescriptor.getDefaultType()
                    }
                }
            }
            return type
        }

        @JvmStatic
        fun createInlineClassAwareCallerIfNeeded(
            caller: Caller<*>,
            descriptor: CallableMemberDescriptor,
            isDefault: Boolean,
        ): Caller<*> {
            // A wrapper is needed when the descriptor is the getter of an inline class's
            // underlying property, when any entry of h() or the return type is an inline class
            // type, or when the expected receiver is one. The receiver check is skipped for
            // BoundStaticCaller, and otherwise caller is returned unchanged.
            val needsInlineAwareCaller = InlineClassesUtils.isGetterOfUnderlyingPropertyOfInlineClass(descriptor) ||
                descriptor.h().any { InlineClassesUtils.isInlineClassType(it.getType()) } ||
                descriptor.getReturnType()?.let { InlineClassesUtils.isInlineClassType(it) } == true ||
                (caller !is BoundStaticCaller &&
                    expectedReceiverType(descriptor)?.let { InlineClassesUtils.isInlineClassType(it) } == true)
            return if (needsInlineAwareCaller) InlineClassAwareCaller(descriptor, caller, isDefault) else caller
        }

        // Counts the caller's parameter types.
        @JvmStatic
        fun arity(caller: Caller<*>): Int = caller.getParameterTypes().size

        // A non-nullable inline class type always maps to its class. A nullable one maps only when
        // its underlying type is itself non-nullable and KotlinBuiltIns.K is false for it;
        // otherwise the result is null.
        @JvmStatic
        fun toInlineClass(type: KotlinType): Class<*>? {
            val klass = inlineClassOf(type.getConstructor().getDeclarationDescriptor()) ?: return null
            if (!TypeUtils.isNullableType(type)) {
                return klass
            }
            val underlyingType = InlineClassesUtils.unsubstitutedUnderlyingType(type) ?: return null
            if (!TypeUtils.isNullableType(underlyingType) && !KotlinBuiltIns.K(underlyingType)) {
                return klass
            }
            return null
        }

        // Only inline classes produce a class; any other descriptor, or null, gives null. An
        // inline class whose Java class cannot be found raises KotlinReflectionInternalError
        // instead of returning null.
        @JvmStatic
        fun inlineClassOf(descriptor: DeclarationDescriptor?): Class<*>? {
            if (descriptor is ClassDescriptor && InlineClassesUtils.isInlineClass(descriptor)) {
                return ReflectionUtil.toJavaClass(descriptor)
                    ?: throw KotlinReflectionInternalError(
                        "Class object for the class ${descriptor.getName()} cannot be found (classId=${DescriptorUtilsKt.f(descriptor)})"
                    )
            }
            return null
        }

        // Looks up the declared unbox-impl method. If it is absent, KotlinReflectionInternalError
        // is thrown, naming both the class and the descriptor.
        @JvmStatic
        fun getUnboxMethod(inlineClass: Class<*>, descriptor: CallableMemberDescriptor): Method {
            try {
                return inlineClass.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                throw KotlinReflectionInternalError("No unbox method found in inline class: $inlineClass (calling $descriptor)")
            }
        }

        @JvmStatic
        fun getEnhancement(type: KotlinType): KotlinType? =
            if (type is TypeWithEnhancement) type.getEnhancement() else null

        // An existing enhancement wrapper is first unwrapped to its origin, so wrappers never
        // nest. No enhancement, or one equal to the type, returns the plain type. Only simple and
        // flexible types can be wrapped; any other unwrapped type throws.
        @JvmStatic
        fun wrapEnhancement(type: UnwrappedType, enhancement: KotlinType?): UnwrappedType {
            if (type is TypeWithEnhancement) {
                return wrapEnhancement(type.getOrigin(), enhancement)
            }
            if (enhancement == null || enhancement == type) {
                return type
            }
            return when (type) {
                is SimpleType -> SimpleTypeWithEnhancement(type, enhancement)
                is FlexibleType -> FlexibleTypeWithEnhancement(type, enhancement)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Copies origin's enhancement, if it has one, onto type. Without one, the result is type
        // with any existing enhancement wrapper removed, as in wrapEnhancement.
        @JvmStatic
        fun inheritEnhancement(type: UnwrappedType, origin: KotlinType): UnwrappedType =
            wrapEnhancement(type, getEnhancement(origin))

        // Returns a wrapper for the first annotation whose class maps to fqName; later annotations
        // with the same name are ignored.
        @JvmStatic
        fun findAnnotation(annotations: Array<Annotation>, fqName: FqName): ReflectJavaAnnotation? {
            for (annotation in annotations) {
                if (ReflectClassUtilKt.a(annotation.annotationClass.java).asSingleFqName() == fqName) {
                    return ReflectJavaAnnotation(annotation)
                }
            }
            return null
        }

        @JvmStatic
        fun toReflectJavaAnnotations(annotations: Array<Annotation>): List<ReflectJavaAnnotation> {
            val result = ArrayList<ReflectJavaAnnotation>(annotations.size)
            for (annotation in annotations) {
                result.add(ReflectJavaAnnotation(annotation))
            }
            return result
        }

        // If any scope returns null for its names, the whole answer is null. Otherwise the result
        // is the union of all names with duplicates removed, and no scopes gives an empty set.
        @JvmStatic
        fun flatMapClassifierNamesOrNull(scopes: Iterable<MemberScope>): Set<Name>? {
            val result = HashSet<Name>()
            for (scope in scopes) {
                val names = scope.e() ?: return null
                result.addAll(names)
            }
            return result
        }

        @JvmStatic
        fun childFqName(fqName: FqName, name: String): FqName = fqName.child(Name.identifier(name))

        // Extends the unsafe name, then converts the result with toSafe.
        @JvmStatic
        fun childSafeFqName(fqName: FqNameUnsafe, name: String): FqName =
            fqName.child(Name.identifier(name)).toSafe()

        // When o(extension) is false, the result is null and l is never called.
        @JvmStatic
        fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> getExtensionOrNull(
            message: M,
            extension: GeneratedMessageLite.d_2<M, T>,
        ): T? = if (message.o(extension)) message.l(extension) else null

        // Indices below n(extension) are read through m, and larger ones give null. Negative
        // indices pass this check and reach m unchanged.
        @JvmStatic
        fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> getIndexedExtensionOrNull(
            message: M,
            extension: GeneratedMessageLite.d_2<M, List<T>>,
            index: Int,
        ): T? = if (index < message.n(extension)) message.m(extension, index) else null
    }


    // publics
    /** Пропускает событие, когда Firebase Analytics недоступен. */
    override fun logEvent(bundle: Bundle?) {
        // Writes a debug line only when debug logging is enabled for this tag. The bundle is
        // dropped in every case.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }

        // else nothing to do
    }

    /** Возвращает значение флага измерений, приведённое к Int. */
    override fun zza(): Any = com.google.android.gms.internal.measurement.o.b.zza().A().toInt()

    /**
     * Does nothing; buffers from alloc are heap buffers and are left to garbage collection.
     */
    override fun free(instance: ByteBuffer) {
    }

    /**
     * ByteBuffer.allocate gives a zero-filled heap buffer with position 0 and limit equal to size.
     */
    override fun alloc(size: Int): ByteBuffer {
        val buffer = ByteBuffer.allocate(size)
        return buffer
    }

    /**
     * Uses a LinkedHashMap, so entries iterate in insertion order.
     */
    override fun construct(): Any = LinkedHashMap<Any?, Any?>()

    /**
     * Always returns -1 without looking at the task.
     */
    override fun then(task: Task): Any = -1

    /**
     * True when the class's fully qualified name is a key of mutableToReadOnly.
     */
    fun isMutable(mutable: ClassDescriptor): Boolean =
        JavaToKotlinClassMap.mutableToReadOnly.containsKey(DescriptorUtils.getFqName(mutable))

    /**
     * Looks up the mutable counterpart by fully qualified name and throws IllegalArgumentException
     * for a class that is not a read-only collection. The result comes from e(readOnly).j with
     * that name.
     */
    fun convertReadOnlyToMutable(readOnly: ClassDescriptor): ClassDescriptor {
        val fqName = DescriptorUtils.getFqName(readOnly)
        val mutableFqName = JavaToKotlinClassMap.readOnlyToMutable.get(fqName)
            ?: throw IllegalArgumentException("Given class $readOnly is not a read-only collection")
        return DescriptorUtilsKt.e(readOnly).j(mutableFqName)
    }
}
