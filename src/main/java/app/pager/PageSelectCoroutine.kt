/*
 * Records, in an EdgeEffectOverscroll, the id and position of the pointer it follows through one
 * gesture. After the first down it reads each Main-pass event and keeps only pressed changes. It
 * stays with the followed pointer while that pointer is pressed.
 */
package app.pager

import geometry.Offset
import gestures.TapGestures
import pointer.PointerEvent
import pointer.PointerEventHandlerCoroutine
import pointer.PointerEventPass
import pointer.PointerId
import pointer.PointerInputChange
import java.util.ArrayList

// Tracks the pressed pointer of the current gesture until every pointer is released.
class PageSelectCoroutine(
    private val controller: EdgeEffectOverscroll
) : suspend (PointerEventHandlerCoroutine) -> Unit {

    override suspend fun invoke(target: PointerEventHandlerCoroutine) {
        // The first down is written before the loop, so the id and position are set even if the
        // gesture ends at the next event.
        val down = TapGestures.awaitFirstDown(target, 2) as PointerInputChange
        controller.pointerId = PointerId(down.id)
        controller.pointerPosition = Offset(down.position)

        var event = target.awaitPointerEvent(PointerEventPass.Main)
        while (true) {
            val allPointers = (event as PointerEvent).changes
            val activePointers = ArrayList<PointerInputChange>(allPointers.size)
            for (i in 0..<allPointers.size) {
                val element = allPointers[i] as PointerInputChange
                if (element.pressed) {
                    activePointers.add(element)
                }
            }

            var matched: PointerInputChange? = null
            for (i in 0..<activePointers.size) {
                val change = activePointers[i]
                val trackedId = controller.pointerId
                if (trackedId is PointerId && change.id == trackedId.value) {
                    matched = change
                    break
                }
            }
            var hit = matched

            // If the followed pointer was lifted, the first pressed pointer takes over: with A
            // followed and B also down, lifting A moves tracking to B.
            if (matched == null) {
                hit = activePointers.firstOrNull()
            }

            if (hit != null) {
                controller.pointerId = PointerId(hit.id)
                controller.pointerPosition = Offset(hit.position)
            }

            // No pressed pointer ends the gesture. The id is cleared, but pointerPosition keeps
            // its last value.
            if (activePointers.isEmpty()) {
                controller.pointerId = null
                return
            }

            event = target.awaitPointerEvent(PointerEventPass.Main)
        }
    }
}
