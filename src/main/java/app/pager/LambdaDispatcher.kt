/*
 * Routes one Function1 call to one of many unrelated callbacks, chosen by op, with target holding
 * the object that callback acts on. invoke(Any?) handles most ops inline. Ops 5 and 14 go through
 * handleValue, ops 8 and 13 through applyDuration, and ops 7, 18, 19 and 26 to 28 through the
 * Throwable overload of invoke. Each branch casts target to the type it needs, so a target of the
 * wrong type for its op throws ClassCastException on the first call.
 */
package app.pager

import android.content.res.Configuration
import cache.LruCache
import channels.BufferedChannel
import collection.MutableVector
import com.google.android.gms.tasks.CancellationTokenSource
import core.DisposableEffectResult
import core.DisposableEffectScope
import core.EffectOwner
import core.SnapshotMutableState
import coroutines.CancellableContinuationImpl
import datastore.Final
import datastore.SingleProcessDataStore
import descriptors.ClassSerialDescriptorBuilder
import focus.FocusProperties
import focus.FocusTargetNode
import gestures.ContentInViewNode
import inputmode.InputMode
import inputmode.InputModeManagerImpl
import layout.AlignmentLine
import layout.LayoutCoordinates
import layout.Remeasurement
import lazylist.LazyListItemInfo
import lazylist.LazyListLayoutInfo
import lazylist.LazyListState
import lock.SynchronizedObject
import modifier.ModifierElement
import node.AlignmentLines
import node.AlignmentLinesOwner
import node.DelegatableNodeUtils
import platform.AccessibilityDelegate
import platform.PlatformEffectOwner
import platform.ScrollObservationScope
import pointer.PointerEventHandlerCoroutine
import prefetch.DummyHandle
import prefetch.LazyLayoutPrefetcher
import prefetch.PrefetchHandle
import prefetch.PrefetchRequest
import prefetch.Prefetcher
import semantics.Role
import semantics.SemanticsProperties
import semantics.SemanticsPropertyDelegates
import semantics.SemanticsPropertyReceiver
import serializers.ContextualSerializer
import snapshot.SnapshotStateObserver
import sync.Semaphore
import text.FontFamilyResolver
import text.ImmutableTypefaceResult
import text.TypefaceRequest
import text.TypefaceResult
import unit.Constraints
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.TypeReference
import kotlin.math.abs
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

// Each op code selects one of the callbacks that share this class.
class LambdaDispatcher(
    @JvmField val target: Any?,
    @JvmField val op: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Ops 3, 4, 17 and any unlisted value reach the final else branch, which treats target as a
     * ContextualSerializer.
     */
    override fun invoke(arg: Any?): Any? = when (op) {
        0 -> {
            val out = arg as FocusProperties
            // Focus is allowed for every input mode value except 1, read from the manager's state
            // on each call.
            out.canFocus = ((target as InputModeManagerImpl).inputModeState.value as InputMode).value != 1
            Unit
        }
        1 -> {
            (target as ContentInViewNode).coordinates = arg as LayoutCoordinates?
            Unit
        }
        2 -> {
            // Applies the drag delta to the list and schedules prefetching of the next item.
            val floatValue = (arg as Number).toFloat()
            val s = target as LazyListState
            // delta is the negated drag, so a negative delta scrolls forward. A forward delta with
            // nothing left forward, or a backward one with nothing left backward, becomes zero and
            // nothing is scrolled.
            var delta = -floatValue
            if (delta < 0f && !s.canScrollForward || delta > 0f && !s.canScrollBackward) {
                delta = 0f
            } else {
                // Pending scroll must be at most half a pixel on entry, which the reset at the end
                // of this branch keeps; otherwise check throws IllegalStateException.
                check(abs(s.scrollToBeConsumed) <= 0.5f) {
                    "entered drag with non-zero pending scroll: ${s.scrollToBeConsumed}"
                }
                s.scrollToBeConsumed += delta
                // Only amounts above half a pixel force a remeasure; smaller ones stay in
                // scrollToBeConsumed and add up over later calls.
                if (abs(s.scrollToBeConsumed) > 0.5f) {
                    // The pending amount is saved before remeasuring so that diff can show how
                    // much the remeasure used.
                    val roundedOffset = s.scrollToBeConsumed
                    (s.remeasurementState.value as Remeasurement?)?.forceRemeasure()
                    val prefetchingEnabled = s.prefetchingEnabled
                    if (prefetchingEnabled) {
                        val diff = roundedOffset - s.scrollToBeConsumed
                        if (prefetchingEnabled) {
                            val scrollingLayoutInfo = s.layoutInfoState.value as LazyListLayoutInfo
                            if (!scrollingLayoutInfo.visibleItemsInfo.isEmpty()) {
                                // The sign of diff gives the direction. For example, a pending -10
                                // that drops to 0 gives diff -10, which is forward, so the item
                                // after the last visible one is chosen; a positive diff picks the
                                // one before the first visible.
                                val scrollingForward = diff < 0f
                                val indexToPrefetch =
                                    if (scrollingForward) {
                                        (scrollingLayoutInfo.visibleItemsInfo.last() as LazyListItemInfo).index + 1
                                    } else {
                                        (scrollingLayoutInfo.visibleItemsInfo.first() as LazyListItemInfo).index - 1
                                    }
                                // Nothing is requested when the index equals the one already
                                // prefetched or falls outside 0 until totalItemsCount, such as -1
                                // when scrolling back from the first item.
                                if (indexToPrefetch != s.indexToPrefetch &&
                                    indexToPrefetch >= 0 &&
                                    indexToPrefetch < scrollingLayoutInfo.totalItemsCount
                                ) {
                                    // A change of direction cancels the previous handle before the
                                    // new one replaces it.
                                    if (s.wasScrollingForward != scrollingForward) {
                                        s.currentPrefetchHandle?.cancel()
                                    }
                                    s.wasScrollingForward = scrollingForward
                                    s.indexToPrefetch = indexToPrefetch
                                    val constraints = (s.constraintsState.value as Constraints).value
                                    val handle = s.prefetchState.prefetcherState.value as Prefetcher?

                                    val request: PrefetchHandle
                                    if (handle != null) {
                                        val prefetcher = handle as LazyLayoutPrefetcher
                                        request = PrefetchRequest(indexToPrefetch, constraints)
                                        prefetcher.prefetchRequests.add(request)
                                        // view.post runs only while prefetchScheduled is false, so
                                        // requests added while a post is pending share it.
                                        if (!prefetcher.prefetchScheduled) {
                                            prefetcher.prefetchScheduled = true
                                            prefetcher.view.post(prefetcher)
                                        }
                                    } else {
                                        // Without a prefetcher, DummyHandle.INSTANCE becomes the
                                        // current handle, so a later direction change still has a
                                        // handle to cancel.
                                        request = DummyHandle.INSTANCE
                                    }

                                    s.currentPrefetchHandle = request
                                }
                            }
                        }
                    }
                }
                // Whatever the remeasure left above half a pixel counts as unconsumed. With delta
                // -10 and -4 left, delta becomes -6, pending resets to 0, and 6 is returned in the
                // caller's sign.
                if (!(abs(s.scrollToBeConsumed) <= 0.5f)) {
                    delta -= s.scrollToBeConsumed
                    s.scrollToBeConsumed = 0f
                }
            }
            -delta
        }
        5 -> {
            handleValue(arg!!)
            Unit
        }
        6 -> run {
            // Reaching the target node itself yields false. Otherwise the node needs a
            // FocusTargetNode ancestor from nearestAncestor, or error throws
            // IllegalStateException.
            val d = arg as FocusTargetNode
            if (d == target as FocusTargetNode) {
                false
            } else {
                DelegatableNodeUtils.nearestAncestor(d, 1024) as? FocusTargetNode
                    ?: error("Focus search landed at the root.")
                androidx.compose.ui.focus.a_2.y(d)
            }
        }
        7 -> {
            invoke(arg as Throwable?)
            Unit
        }
        // Ops 8 and 13 share applyDuration, which picks the DisposeCallback by op.
        8 -> applyDuration(arg as DisposableEffectScope)
        9 -> {
            val owner = arg as AlignmentLinesOwner
            // Unplaced owners add nothing. A dirty owner is laid out first so that its
            // alignmentLineMap is current before it is copied.
            if (owner.isPlaced) {
                if (owner.alignmentLines.dirty) owner.layoutChildren()
                val map = owner.alignmentLines.alignmentLineMap
                val layoutCache = target as AlignmentLines
                for (entry in map.entries) {
                    AlignmentLines.addAlignmentLine(
                        layoutCache,
                        entry.key as AlignmentLine,
                        (entry.value as Number).toInt(),
                        owner.innerCoordinator
                    )
                }
                // Climbs wrappedBy from the coordinator wrapping the owner's inner one until it
                // reaches the cache owner's inner coordinator, adding each wrapper's lines at
                // getPositionFor positions. If the chain ends first, !! throws
                // NullPointerException.
                var wrapper = owner.innerCoordinator.wrappedBy!!
                while (wrapper != layoutCache.alignmentLinesOwner.innerCoordinator) {
                    for (alignment in layoutCache.getAlignmentLinesMap(wrapper).keys) {
                        AlignmentLines.addAlignmentLine(
                            layoutCache,
                            alignment as AlignmentLine,
                            layoutCache.getPositionFor(wrapper, alignment),
                            wrapper
                        )
                    }
                    wrapper = wrapper.wrappedBy!!
                }
            }
            Unit
        }
        10 -> run {
            val element = arg as ModifierElement
            (target as MutableVector).add(element)
            // Every element is appended and answered with true.
            true
        }
        11 -> {
            val invalidated = arg as ScrollObservationScope
            val node = target as AccessibilityDelegate
            // Reads are observed only for a scope still listed in its own allScopes; any other
            // scope is skipped.
            if (invalidated.allScopes.contains(invalidated)) {
                val snapshotObserver = node.view.snapshotObserver
                val task = TwoCaptureAction(9, invalidated, node)
                snapshotObserver.observeReads(invalidated, node.onScrollChangedCallback, task)
            }
            Unit
        }
        12 -> {
            (target as SnapshotMutableState).value = arg as Configuration
            Unit
        }
        13 -> applyDuration(arg as DisposableEffectScope)
        14 -> {
            handleValue(arg!!)
            Unit
        }
        15 -> {
            val receiver = arg as SemanticsPropertyReceiver
            // The role's value is copied into a new Role before it is set as ROLE on the receiver.
            val roleValue = (target as Role).value
            SemanticsProperties.ROLE.setValue(
                receiver,
                SemanticsPropertyDelegates.PROPERTIES[8],
                Role(roleValue)
            )
            Unit
        }
        16 -> {
            val key = arg as TypefaceRequest
            val resolver = target as FontFamilyResolver
            // The request is copied before it serves as the cache key and is captured by both
            // resolve functions.
            val copiedRequest = TypefaceRequest(key.fontWeight, key.fontStyle, key.fontSynthesis, key.resourceLoaderCacheKey)
            val requestCache = resolver.typefaceRequestCache
            val resolve = TwoCaptureFunction(21, resolver, copiedRequest)

            // A cached result is reused only while it is still cacheable.
            val typefaceResult = synchronized(requestCache.lock as SynchronizedObject) {
                val found = (requestCache.resultCache as LruCache).get(copiedRequest) as TypefaceResult?
                if (found != null && !(found as ImmutableTypefaceResult).cacheable) {
                    (requestCache.resultCache as LruCache).remove(copiedRequest)
                    null
                } else {
                    found
                }
            }

            val tempResult = if (typefaceResult != null) {
                typefaceResult
            } else {
                // Loading runs outside the lock, so other threads can use the cache meanwhile. Any
                // Exception is rethrown as IllegalStateException with the original as its cause.
                val loaded = try {
                    resolve.invoke(TwoCaptureFunction(22, requestCache, copiedRequest)) as TypefaceResult
                } catch (ex: Exception) {
                    throw IllegalStateException("Could not load font", ex)
                }
                synchronized(requestCache.lock as SynchronizedObject) {
                    // Another thread may have stored a result during the load, so the put happens
                    // only if the key is still absent and the new result is cacheable. The loaded
                    // value is returned either way.
                    if ((requestCache.resultCache as LruCache).get(copiedRequest) == null &&
                        (loaded as ImmutableTypefaceResult).cacheable
                    ) {
                        (requestCache.resultCache as LruCache).put(copiedRequest, loaded)
                    }
                }
                loaded
            }
            (tempResult as ImmutableTypefaceResult).value
        }
        18, 19 -> {
            invoke(arg as Throwable?)
            Unit
        }
        // A self-reference prints as a marker instead of calling toString on its own container,
        // which would recurse.
        20 -> if (arg === target as kotlin.collections.AbstractCollection<*>) "(this Collection)" else arg.toString()
        21 -> {
            val entry = arg as Map.Entry<*, *>
            val map = target as kotlin.collections.AbstractMap<*, *>
            val builder = StringBuilder()
            val key = entry.key
            // An entry with key 1 whose value is the map itself gives "1=(this Map)"; a null key
            // prints as "null".
            val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
            val value = entry.value
            keyPart.append(if (value === map) "(this Map)" else value.toString()).toString()
        }
        22 -> {
            (target as ArrayList<String>).add(arg as String)
            Unit
        }
        23 -> run {
            val projection = arg as KTypeProjection
            val v = projection.variance
            // A null variance is the star projection. Otherwise the type is rendered with
            // asString(true) for a TypeReference, or toString for anything else, then prefixed by
            // variance, so an OUT projection of a type rendered T gives "out T".
            if (v == null) {
                "*"
            } else {
                val type = projection.type
                val typeString = (type as? TypeReference)?.asString(true) ?: type.toString()

                when (v) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                }
            }
        }
        // The argument is ignored; the target function's result is returned.
        24 -> (target as Function0<*>).invoke()
        // IntRange is inclusive, so "pager" with 1..3 gives "age".
        25 -> (target as CharSequence).substring(arg as IntRange)
        26, 27, 28 -> {
            invoke(arg as Throwable?)
            Unit
        }
        else -> run {
            val builder = arg as ClassSerialDescriptorBuilder
            val value = (target as ContextualSerializer).fallbackSerializer
            // A null fallback serializer, or a missing descriptor or annotations, leaves the
            // builder with an empty list.
            builder.annotations = value?.descriptor?.annotations ?: emptyList()
            Unit
        }
    }

    /**
     * For op 5, the value is recorded as read in the observer's current map unless observation is
     * paused, under the observedScopeMaps lock; currentMap must then be non-null or !! throws. Any
     * other op, 14 from invoke, sends Unit to the channel with trySend.
     */
    fun handleValue(value: Any) {
        when (op) {
            5 -> {
                val observer = target as SnapshotStateObserver
                if (!observer.isPaused) {
                    synchronized(observer.observedScopeMaps) {
                        observer.currentMap!!.recordRead(value)
                    }
                }
            }
            else -> (target as BufferedChannel).trySend(Unit)
        }
    }

    /**
     * invoke(Any?) sends ops 7, 18, 19, 26, 27 and 28 here; 28 falls to the final else, which
     * cancels the token source.
     */
    operator fun invoke(cause: Throwable?) {
        when (op) {
            7 -> {
                val handler = target as PointerEventHandlerCoroutine
                // The field is cleared after cancelling, so a second call finds null and does
                // nothing.
                handler.pointerAwaiter?.cancel(cause)
                handler.pointerAwaiter = null
            }
            18 -> {
                // A non-null cause is published as Final. The file path is removed from
                // activeFiles in every case, under the lock shared by all stores.
                cause?.let { (target as SingleProcessDataStore).downstreamFlow.value = Final(it) }
                val store = target as SingleProcessDataStore
                synchronized(SingleProcessDataStore.activeFilesLock) {
                    SingleProcessDataStore.activeFiles.remove(store.file.absolutePath)
                }
            }
            19 -> {
                val future = target as androidx.work.n_2
                // A null cause must come with isDone already true, or require throws
                // IllegalArgumentException. A CancellationException cancels with interruption. Any
                // other cause is unwrapped one level, using its own cause when present.
                when {
                    cause == null -> {
                        require(future.b.isDone)
                    }
                    cause is CancellationException -> {
                        future.b.cancel(true)
                    }
                    else -> future.b.setException(
                        cause.cause ?: cause
                    )
                }
            }
            // Ops 26 and 27 ignore cause: one resumes the continuation with Unit, the other
            // releases a semaphore permit.
            26 -> (target as CancellableContinuationImpl).resumeWith(Result.success(Unit))
            27 -> (target as Semaphore).release()
            else -> {
                (target as CancellationTokenSource).cancel()
            }
        }
    }

    /**
     * Op 8 wraps an EffectOwner in DisposeCallback variant 3; every other op wraps a
     * PlatformEffectOwner in variant 4.
     */
    fun applyDuration(scope: DisposableEffectScope): DisposableEffectResult = when (op) {
        8 -> DisposeCallback(target as EffectOwner, 3)
        else -> DisposeCallback(target as PlatformEffectOwner, 4)
    }
}
