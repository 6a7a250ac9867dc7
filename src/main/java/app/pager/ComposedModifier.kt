/*
 * Builds a modifier during composition and keeps the object it needs in a remembered slot. Variant
 * 0 remembers a CallbackModifier for the callback. Any other variant remembers one FocusNode and
 * chains a FocusEventModifier, pairing that node with the callback, onto the receiver. Each branch
 * opens two replaceable groups and closes both, with the inner group around the remembered value.
 */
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
 * Composed modifier factory whose variant picks the modifier it builds; the flags argument is read and
 * ignored.
 */
class ComposedModifier(
    @JvmField val callback: Function1<*, *>,
    @JvmField val variant: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    fun composeModifier(receiver: Modifier, composer: Composer): Modifier {
        val empty = ComposerConstants.EMPTY
        when (variant) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(1176407768)
                composerImpl.startReplaceableGroup(1157296644)
                val changed = composerImpl.changed(callback)
                var remembered = composerImpl.rememberedValue()
                // The modifier is rebuilt when the composer reports that the callback changed
                // since the last composition, or when the slot still holds EMPTY, meaning nothing
                // was remembered yet.
                if (changed || remembered == empty) {
                    remembered = CallbackModifier(callback)
                    composerImpl.updateRememberedValue(remembered)
                }
                composerImpl.endGroup(false)
                val callbackModifier = remembered as CallbackModifier
                composerImpl.endGroup(false)

                return callbackModifier
            }
            else -> {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(-1689569019)
                composerImpl.startReplaceableGroup(-492369756)
                var remembered = composerImpl.rememberedValue()
                // This slot ignores the callback, so the same FocusNode survives callback changes
                // and only the new FocusEventModifier sees the new callback.
                if (remembered == empty) {
                    val node = FocusNode()
                    remembered = node
                    // A new node is set to Inactive before it is stored.
                    node.state = FocusState.Inactive
                    composerImpl.updateRememberedValue(remembered)
                }

                composerImpl.endGroup(false)
                val focusNode = remembered as FocusNode

                val finalModifier =
                    receiver.then(FocusEventModifier(focusNode, callback))
                composerImpl.endGroup(false)

                return finalModifier
            }
        }
    }

    /**
     * The first two arguments are cast, so anything other than a Modifier and a Composer throws
     * ClassCastException.
     */
    override fun invoke(result: Any?, obj2: Any?, flags: Any?): Any? {
        val receiver = result as Modifier
        val composer = obj2 as Composer
        (flags as Number).toInt()
        return composeModifier(receiver, composer)
    }
}
