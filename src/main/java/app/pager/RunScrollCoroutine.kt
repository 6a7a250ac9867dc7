/*
 * Wraps a new PageSelectCoroutine in an EachGestureLoop bound to the caller's coroutine context
 * and runs it in the node's awaitPointerEventScope; target must be a SuspendingPointerInputNode.
 */
package app.pager

import gestures.EachGestureLoop
import pointer.PointerInputScope
import pointer.SuspendingPointerInputNode
import kotlin.coroutines.coroutineContext

// Runs the pointer tracking of PageSelectCoroutine for each gesture.
class RunScrollCoroutine(
    private val controller: EdgeEffectOverscroll
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(target: PointerInputScope) {
        val block = PageSelectCoroutine(controller)
        val context = coroutineContext
        val loop = EachGestureLoop(null, context, block)
        (target as SuspendingPointerInputNode).awaitPointerEventScope(loop)
    }
}
