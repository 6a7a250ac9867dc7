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

    /**
     * Follows one pressed pointer from the first down until all pointers are released.
     */
    override suspend fun invoke(target: PointerEventHandlerCoroutine) {
        val result_1 = TapGestures.awaitFirstDown(target, 2) as PointerInputChange
        controller.pointerId = PointerId(result_1.id)
        controller.pointerPosition = Offset(result_1.position)

        var variableReference = target.awaitPointerEvent(PointerEventPass.Main)
        while (true) {
            val allPointers = (variableReference as PointerEvent).changes
            val activePointers = ArrayList<PointerInputChange>(allPointers.size)
            for (i in 0..<allPointers.size) {
                val element = allPointers[i] as PointerInputChange
                if (element.pressed) {
                    activePointers.add(element)
                }
            }

            var matched: PointerInputChange? = null
            for (i in 0..<activePointers.size) {
                val conn = activePointers[i]
                val searchP = controller.pointerId
                if (searchP is PointerId && conn.id == searchP.value) {
                    matched = conn
                    break
                }
            }
            var hit = matched

            // When the tracked pointer lifts while others stay down, tracking moves to the first
            // one still pressed.
            if (matched == null) {
                hit = activePointers.firstOrNull()
            }

            val layoutInfo = hit
            if (layoutInfo != null) {
                controller.pointerId = PointerId(layoutInfo.id)
                controller.pointerPosition = Offset(layoutInfo.position)
            }

            // Once no pointer is pressed, the gesture ends and the tracked id is cleared.
            if (activePointers.isEmpty()) {
                controller.pointerId = null
                return
            }

            variableReference = target.awaitPointerEvent(PointerEventPass.Main)
        }
    }
}
