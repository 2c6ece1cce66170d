/*
 * Gives each view model a lifecycle owner reference and an RxJava CompositeDisposable that is
 * disposed when the model is cleared. obtain builds or reuses the model through a
 * ViewModelProvider with an AndroidViewModelFactory, then calls bindLifecycle, which stores the
 * owner and registers an observer that reassigns it on every ON_RESUME.
 */
package com.dy.common.base

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel : ViewModel() {

    /**
     * Set by bindLifecycle, even to null, and set again to the same owner on each resume.
     */
    var lifecycleOwner: LifecycleOwner? = null


    /**
     * Subclasses add subscriptions here so onCleared can dispose all of them together.
     */
    val disposables = CompositeDisposable()

    /**
     * Each call registers one more observer, so binding twice to one owner leaves two observers.
     */
    fun bindLifecycle(owner: LifecycleOwner?) {
        this.lifecycleOwner = owner
        owner?.let {
            //刷新时也要重新赋值，保证viewmodel和lifecycleOwner对应
            it.lifecycle.addObserver(object : LifecycleObserver {

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    assignLifecycleOwner(this@BaseViewModel, owner)
                }
            })
        }
    }

    companion object {

        private fun assignLifecycleOwner(model: BaseViewModel, owner: LifecycleOwner?) {
            model.lifecycleOwner = owner
        }

        fun <T : BaseViewModel> obtain(
            application: Application,
            owner: ViewModelStoreOwner,
            modelClass: Class<T>,
            lifecycleOwner: LifecycleOwner?
        ): T {
            // The provider returns the already stored instance for this owner and class, so a
            // repeat call rebinds that same model.
            return ViewModelProvider(
                owner,
                ViewModelProvider.AndroidViewModelFactory(application)
            )[modelClass].apply {
                bindLifecycle(lifecycleOwner)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
