/*
 * Builds any requested ViewModel by reflection, passing the stored name to its single-String
 * constructor; a class without one makes getConstructor throw.
 */
package com.alroren.core.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class GenericViewModelFactory(
    private val name: String,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(String::class.java)
            .newInstance(name)
    }
}
