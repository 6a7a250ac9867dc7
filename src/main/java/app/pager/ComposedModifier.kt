package app.pager

import core.Composer
import core.ComposerConstants
import core.ComposerImpl
import focusnode.FocusEventModifier
import focusnode.FocusNode
import focusnode.FocusState
import modifier.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Composed modifier factory whose indexOffset picks the variant; the flags argument is read and
 * ignored.
 */
class ComposedModifier(
    @JvmField val minSelectionLabel: Function1<*, *>,
    @JvmField val indexOffset: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    fun composeModifier(receiver: Modifier, composer: Composer): Modifier {
        val companion = ComposerConstants.EMPTY
        when (indexOffset) {
            0 -> {
                val composer_1 = composer as ComposerImpl
                // Group keys must stay fixed across recompositions, or remembered values will not
                // match their slots.
                composer_1.startReplaceableGroup(1176407768)
                composer_1.startReplaceableGroup(1157296644)
                val changed = composer_1.changed(minSelectionLabel)
                var obj_1 = composer_1.rememberedValue()
                // The callback modifier is rebuilt only when the lambda changes or nothing is
                // remembered yet.
                if (changed || obj_1 == companion) {
                    obj_1 = CallbackModifier(minSelectionLabel)
                    composer_1.updateRememberedValue(obj_1)
                }
                // Each start group needs a matching end group in reverse order, or the slot table
                // gets corrupted.
                composer_1.endGroup(false)
                val callbackModifier = obj_1 as CallbackModifier
                composer_1.endGroup(false)

                return callbackModifier
            }
            else -> {
                val composer_1 = composer as ComposerImpl
                composer_1.startReplaceableGroup(-1689569019)
                composer_1.startReplaceableGroup(-492369756)
                var remembered = composer_1.rememberedValue()
                // The focus node is created once and kept for every later composition, starting
                // inactive.
                if (remembered == companion) {
                    val newLocal = FocusNode()
                    remembered = newLocal
                    newLocal.state = FocusState.Inactive
                    composer_1.updateRememberedValue(remembered)
                }

                composer_1.endGroup(false)
                val focusRequesterModifierLocal = remembered as FocusNode

                val finalModifier =
                    receiver.then(FocusEventModifier(focusRequesterModifierLocal, minSelectionLabel))
                composer_1.endGroup(false)

                return finalModifier
            }
        }
    }

    override fun invoke(result: Any?, obj2: Any?, flags: Any?): Any? {
        val receiver = result as Modifier
        val composer = obj2 as Composer
        (flags as Number).toInt()
        return composeModifier(receiver, composer)
    }
}
