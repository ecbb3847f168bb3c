/*
 * Holds the two LiveData flags that BasePresenter.request sets for every call.
 */
package com.elvetix.elvetix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * App-wide request state: every request sets it, and screens observe it.
 */
class AppViewModel : ViewModel() {
    val networkError = MutableLiveData<Boolean>()
    val showProgressDialog = MutableLiveData<Boolean>()
}
