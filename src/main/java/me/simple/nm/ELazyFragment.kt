/*
 * Fragment base class that inflates its binding by reflection and holds back lazyLoad until the
 * fragment is visible, resumed and not yet loaded. Visibility comes from onHiddenChanged,
 * setUserVisibleHint or setUserVisible. Of these, the first two recheck through checkLazyLoad, and
 * onResume does too. Destroying the view clears every flag, so a rebuilt view can load again.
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
abstract class ELazyFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB

    private var loaded = false

    private var userVisible = false

    private var resumed = false

    /**
     * The dialog is created on first use with requireActivity, so the first show, dismiss or
     * getDialog call must come while the fragment is attached. It outlives view destruction.
     */
    private val dialogLazy = lazy { createDialog(this) }

    abstract fun initParams()

    abstract fun initView()

    abstract fun initData()

    abstract fun lazyLoad()

    companion object {
        private fun createDialog(fragment: ELazyFragment<*>): LoadingDialog {
            return LoadingDialog(fragment.requireActivity())
        }
    }

    fun showDialog() {
        getDialog().show()
    }

    fun getDialog(): LoadingDialog {
        return dialogLazy.value
    }

    fun isUserVisible(): Boolean {
        return userVisible
    }

    fun dismissDialog() {
        getDialog().dismiss()
    }

    fun setUserVisible(userVisible: Boolean) {
        // This does not call checkLazyLoad. The caller must call it, or wait for the next
        // callback.
        this.userVisible = userVisible
    }

    fun checkLazyLoad() {
        // Example: if setUserVisibleHint(true) arrives before onResume, resumed is still false, so
        // nothing runs until onResume calls this again.
        if (!loaded && userVisible && resumed) {
            lazyLoad()
            loaded = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initParams()
        val type = javaClass.genericSuperclass as ParameterizedType
        val actualType = type.actualTypeArguments[0]
        val clazz = actualType as Class<*>
        // This looks up the generated inflate(LayoutInflater, ViewGroup, boolean), and
        // javaPrimitiveType matches its primitive boolean parameter. Only the direct superclass is
        // examined, so a subclass of a subclass fails the cast.
        val method = clazz.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        @Suppress("UNCHECKED_CAST")
        binding = method.invoke(null, layoutInflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // userVisible is cleared too, so a recreated view needs a fresh visibility signal before
        // lazyLoad can run again.
        loaded = false
        userVisible = false
        resumed = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        userVisible = !hidden
        checkLazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        checkLazyLoad()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        checkLazyLoad()
    }

}
