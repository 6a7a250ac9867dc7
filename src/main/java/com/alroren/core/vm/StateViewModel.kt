/*
 * Holds one integer state as LiveData starting at STATE_NONE. setState writes synchronously, so it
 * must run on the main thread, while onCleared posts STATE_NONE back.
 */
package com.alroren.core.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class StateViewModel constructor(name: String) : ViewModel() {
    private val mState = MutableLiveData(STATE_NONE)

    val state: LiveData<Int>
        get() = mState

    fun setState(state: Int) {
        mState.setValue(state)
    }

    override fun onCleared() {
        super.onCleared()
        mState.postValue(STATE_NONE)
    }

    companion object {
        const val STATE_NONE = 0
    }
}
