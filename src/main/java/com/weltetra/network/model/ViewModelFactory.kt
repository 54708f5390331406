/*
 * Utils.getApp supplies the Application to the factory, so callers need no Context.
 * ViewModelProvider keys instances by class inside the owner's store, so repeated calls with one
 * owner return one instance until that store is cleared.
 */
package com.weltetra.network.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.Utils

object ViewModelFactory {

    /** The owner's view model of modelClass, made on first request (plain or AndroidViewModel). */
    fun <T : ViewModel> viewModel(owner: ViewModelStoreOwner, modelClass: Class<T>): T {
        return ViewModelProvider(owner, ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()))[modelClass]
    }
}
