/*
 * Base for presenters: it holds the view set by attachView and runs every call through request,
 * which reports progress and failure to the shared AppViewModel.
 */
package base

import com.elvetix.elvetix.MyApplication

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class BasePresenter<V> {
    /**
     * Null until attachView; a result that arrives while it is null is dropped.
     */
    private var view: V? = null

    fun attachView(view: V) {
        this.view = view
    }

    /**
     * The one request path: sent on the io thread, answered on the main thread. It sets the app view
     * model's showProgressDialog (true on send, false on the end) and networkError (true on failure).
     * Nothing cancels a sent request and the view stays attached, so a request sent from onDestroy
     * still completes.
     */
    protected fun <T : Any> request(observable: Observable<T>, callback: (V, T) -> Unit) {
        val appViewModel = MyApplication.getInstance().getAppViewModel()
        // Set on the calling thread before subscribing, so request must be called on the main
        // thread, where MutableLiveData.value may be set.
        appViewModel.showProgressDialog.value = true
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                view?.let { callback(it, result) }
            }, {
                // An error ends the stream without onComplete, so progress must be cleared here
                // too.
                appViewModel.networkError.value = true
                appViewModel.showProgressDialog.value = false
            }, {
                appViewModel.showProgressDialog.value = false
            })
    }
}
