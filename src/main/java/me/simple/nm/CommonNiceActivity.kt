/*
 * Base activity that builds its view binding by reflection from its generic type argument and runs
 * a fixed setup sequence in onCreate. The binding is inflated lazily through inflateBinding and
 * stored in binding before any init hook runs, so every hook can use it. Subclasses supply the
 * init hooks and may opt out of the status bar setup. The inherited loading dialog is dismissed on
 * destroy.
 */
package me.simple.nm

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class CommonNiceActivity<VB : ViewBinding> : LoadingActivity() {
    @Suppress("UNCHECKED_CAST")
    val lazyBinding: VB by lazy { inflateBinding(this) as VB }

    lateinit var binding: VB

    open lateinit var mContext: Activity

    abstract fun initParams()

    abstract fun initView()

    abstract fun initData()

    open fun initVM(savedInstanceState: Bundle?) {

    }

    abstract fun initListener()

    fun setupStatusBar() {
        if (!shouldSetStatusBar()) {
            return
        }
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.argb(0x00, 0, 0, 0))
    }

    open fun onPreCreate(savedInstanceState: Bundle?) {

    }

    open fun beforeInitParams(savedInstanceState: Bundle?) {

    }

    open fun shouldSetStatusBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so it comes ahead of everything the parent classes do
        // during creation.
        onPreCreate(savedInstanceState)

        super.onCreate(savedInstanceState)

        mContext = this
        binding = lazyBinding
        initView()
        // The status bar is set up after initView. Params, view model, data and listeners then
        // follow in that fixed order, all after the view exists.
        setupStatusBar()

        beforeInitParams(savedInstanceState)
        initParams()
        initVM(savedInstanceState)
        initData()
        initListener()
    }

    override fun onRestart() {
        super.onRestart()
        Log.e("AdminFun",this::class.java.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissDialog()
    }

    companion object {
        fun inflateBinding(activity: CommonNiceActivity<*>): ViewBinding {
            // Example: for Main : NiceActivity<ActivityMainBinding>, the direct supertype is
            // parameterized and yields ActivityMainBinding. For Sub : Main it is not, so the
            // lookup moves to Main's supertype, and it can go up to three levels in all.
            var type: Type? = activity.javaClass.genericSuperclass
            var superclass: ParameterizedType? = type as? ParameterizedType
            if (superclass == null) {
                type = activity.javaClass.superclass?.genericSuperclass
                superclass = type as? ParameterizedType
            }
            if (superclass == null) {
                type = activity.javaClass.superclass?.superclass?.genericSuperclass
                // This is a hard cast, so if none of the three levels is parameterized it throws
                // ClassCastException.
                superclass = type as ParameterizedType
            }
            val type1 = superclass.actualTypeArguments[0]
            val javaClass = type1 as Class<*>
            // This calls the generated static inflate(LayoutInflater), which is why invoke gets a
            // null receiver.
            val method = javaClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
            val binding = method.invoke(null, activity.layoutInflater)
            return (binding as ViewBinding)
        }
    }
}
