/*
 * Fragment base class that inflates its binding by reflection and calls lazyLoad once per view, as
 * soon as the view exists and the fragment is marked visible, unless setLoaded(false) reopens it.
 * Lifecycle callbacks and public setters write the three flags. Each load check requires a created
 * view, visibility and not-yet-loaded together. onDestroyView clears viewCreated and loaded but
 * keeps userVisible, so a page that stays visible loads again as soon as its new view is created.
 */
package me.simple.nm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 懒加载Fragment基类
 * 仅当Fragment对用户可见时才加载数据
 */
abstract class LazyFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB
    private var viewCreated = false
    private var loaded = false
    private var userVisible = false

    private val dialogLazy = lazy { createDialog(this) }

    abstract fun initParams()

    abstract fun initView()

    abstract fun initData()

    abstract fun lazyLoad()

    companion object {
        private fun createDialog(fragment: LazyFragment<*>): LoadingDialog {
            return LoadingDialog(fragment.requireActivity())
        }
    }

    fun showDialog() {
        getDialog().show()
    }

    fun dismissDialog() {
        getDialog().dismiss()
    }

    fun getDialog(): LoadingDialog {
        return dialogLazy.value
    }

    fun isLoaded(): Boolean {
        return this.loaded
    }

    fun isUserVisible(): Boolean {
        return this.userVisible
    }

    fun isViewCreated(): Boolean {
        return this.viewCreated
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initParams()
        // The lookup tries the direct supertype, then one level up. If neither is parameterized,
        // the hard cast throws ClassCastException.
        val type = javaClass.genericSuperclass as? ParameterizedType
            ?: javaClass.superclass?.genericSuperclass as ParameterizedType
        val actualType = type.actualTypeArguments[0]
        val clazz = actualType as Class<*>
        // In Kotlin, Boolean::class.java is the primitive boolean class, which matches the
        // generated inflate(LayoutInflater, ViewGroup, boolean).
        val method = clazz.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        @Suppress("UNCHECKED_CAST")
        binding = method.invoke(null, layoutInflater, container, false) as VB
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        // Here initData runs before initView, the reverse of the order in ELazyFragment.
        initData()
        initView()
        if (userVisible && !loaded) {
            lazyLoad()
            loaded = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // The flag is updated before super. If no view exists yet, loading waits for
        // onViewCreated.
        userVisible = !hidden
        if (viewCreated && !hidden && !loaded) {
            lazyLoad()
            loaded = true
        }
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        userVisible = isVisibleToUser
        if (viewCreated && isVisibleToUser && !loaded) {
            lazyLoad()
            loaded = true
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroyView() {
        viewCreated = false
        loaded = false
        super.onDestroyView()
    }

    /**
     * The setters only change flags and never trigger lazyLoad.
     */
    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    fun setUserVisible(userVisible: Boolean) {
        this.userVisible = userVisible
    }

    fun setViewCreated(viewCreated: Boolean) {
        this.viewCreated = viewCreated
    }

}
