/*
 * Keeps the overscroll controller's eight edge effects sized to its container. Each call stores
 * the new size, but only an actual change resizes the effects and then invalidates and animates
 * the release.
 */
package app.pager

import text.SizeConversions
import unit.IntSize
import kotlin.jvm.internal.Lambda

// Resizes every edge effect when the container size changes.
class SizeChangedHandler(@JvmField val controller: EdgeEffectOverscroll) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        val sizeValue = (value as IntSize).packedValue
        val previousSize = controller.containerSize
        // The comparison uses the old containerSize, so it must happen before the assignment
        // below.
        val sizeChanged = SizeConversions.toSize(sizeValue) != previousSize
        controller.containerSize = SizeConversions.toSize(sizeValue)

        if (sizeChanged) {
            // The packed size holds one dimension in the high 32 bits and one in the low 32. Top
            // and bottom effects take (high, low) and left and right the swapped pair, so high
            // 1080 and low 1920 give top 1080 by 1920 and left 1920 by 1080.
            controller.topEffect.setSize((sizeValue shr 32).toInt(), (sizeValue and 0xFFFFFFFFL).toInt())
            controller.bottomEffect.setSize((sizeValue shr 32).toInt(), (sizeValue and 0xFFFFFFFFL).toInt())
            controller.leftEffect.setSize((sizeValue and 0xFFFFFFFFL).toInt(), (sizeValue shr 32).toInt())
            controller.rightEffect.setSize((sizeValue and 0xFFFFFFFFL).toInt(), (sizeValue shr 32).toInt())
            // The negation effects follow the same pairing as their plain counterparts.
            controller.topEffectNegation.setSize((sizeValue shr 32).toInt(), (sizeValue and 0xFFFFFFFFL).toInt())
            controller.bottomEffectNegation.setSize((sizeValue shr 32).toInt(), (sizeValue and 0xFFFFFFFFL).toInt())
            controller.leftEffectNegation.setSize((sizeValue and 0xFFFFFFFFL).toInt(), (sizeValue shr 32).toInt())
            controller.rightEffectNegation.setSize((sizeValue and 0xFFFFFFFFL).toInt(), (sizeValue shr 32).toInt())
            controller.invalidateOverscroll()
            controller.animateToRelease()
        }
        return Unit
    }

}
