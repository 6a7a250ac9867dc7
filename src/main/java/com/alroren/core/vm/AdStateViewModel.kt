/*
 * Adds visible and closed ad state codes to the shared integer state holder.
 */
package com.alroren.core.vm

class AdStateViewModel constructor(name: String) : StateViewModel(name) {
    companion object {
        const val AD_STATE_VISIBLE = 1
        const val AD_STATE_CLOSED = 2
    }
}
