/*
 * Gives each screen its presenter and view binding, made by reflection from the subclass's own
 * type arguments. onCreate builds both before any init hook runs, so initSavedState, initData,
 * initView and initListener can all use getPresenter and getBinding. It also keeps one reusable
 * loading dialog.
 */
package base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.FragmentActivity

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Sets the content view from layoutId, then makes the screen's presenter P (attached to this
 * activity) and binding B (through B's static bind(View)) from the type arguments, and calls
 * initSavedState, initData, initView and initListener in that order.
 */
abstract class BaseActivity<P : BasePresenter<*>, B>(private val layoutId: Int) : FragmentActivity() {
    /**
     * Both set in onCreate; the getters throw before that.
     */
    private var presenter: P? = null
    private var binding: B? = null
    private var loadingDialog: Dialog? = null

    abstract fun initData()
    abstract fun initView()
    abstract fun initListener()
    abstract fun initSavedState(savedInstanceState: Bundle?)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // Reads the type arguments of the direct superclass, so a subclass must extend
        // BaseActivity<P, B> itself with concrete types; types[0] is P and types[1] is B.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        // P needs a public no-argument constructor; attachView goes through BasePresenter<Any>
        // because P's view type is a star projection.
        presenter = (rawClass(types[0]).getDeclaredConstructor().newInstance() as P).also {
            (it as BasePresenter<Any>).attachView(this)
        }
        // The first child of the content frame is the root inflated by setContentView(layoutId)
        // above.
        val root = requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // bind must be a static method taking a View, as the @JvmStatic bind of the binding
        // classes is; invoke(null, …) calls it with no receiver.
        binding = rawClass(types[1]).getMethod("bind", View::class.java).invoke(null, root) as B
        initSavedState(savedInstanceState)
        initData()
        initView()
        initListener()
    }

    /**
     * For a generic argument such as UserInfoPresenter<X>, returns its raw class; a plain class is
     * returned unchanged.
     */
    private fun rawClass(type: Type): Class<*> = ((type as? ParameterizedType)?.rawType ?: type) as Class<*>

    fun getPresenter(): P = presenter!!

    fun getBinding(): B = binding!!

    fun setTitleText(text: String) {
        title = text
    }

    /**
     * Builds the dialog on the first call and reuses it afterwards; back and outside touches
     * cannot close it.
     */
    fun showLoading() {
        val dialog = loadingDialog ?: Dialog(this).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
        }
        loadingDialog = dialog
        dialog.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }
}
