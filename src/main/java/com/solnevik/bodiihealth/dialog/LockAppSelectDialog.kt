/*
 * Shows a full-screen dialog for choosing up to 50 installed apps to lock and saves the choice
 * into the lock-app config. Installed apps come from the view model, which loads them on demand
 * behind a loading view. They are cut into pages of 20 and shown one page at a time: load-more
 * appends the next page, and the search box re-pages a subset filtered by name. Selected package
 * names are kept in one list, seeded from the locally stored config and toggled by item clicks. On
 * save, deselected entries are removed from the config, newly selected apps have their icons
 * uploaded before being appended, and the config is written back, an event posted and the dialog
 * dismissed.
 */
package com.solnevik.bodiihealth.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.bodiihealth.AppCache
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.activity.viewModel.LockAppViewModel
import com.solnevik.bodiihealth.beans.resp.LockAppList
import com.solnevik.bodiihealth.beans.resp.LockAppListResp
import com.solnevik.bodiihealth.databinding.DialogLockAppSelectBinding
import com.solnevik.bodiihealth.helper.AnalyticsTracker
import com.solnevik.bodiihealth.helper.AppInfo
import com.solnevik.bodiihealth.helper.AppListHelper
import com.solnevik.bodiihealth.helper.LockAppHelper
import com.solnevik.bodiihealth.helper.OssHelper
import com.solnevik.bodiihealth.helper.ToastHelper
import com.solnevik.bodiihealth.ktx.launchTiedToLifecycle
import com.solnevik.bodiihealth.ktx.setThrottledClickListener
import com.solnevik.bodiihealth.ktx.setVisibleOrInvisible
import app.itemBinder.LockAppAllInstallItemBinder
import event.UpdateLockAppEvent
import me.simple.nm.NiceActivity
import base.BaseDialog
import stateview.StateViewManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * aty hosts the progress dialog shown while saving and scopes the coroutine that finishes the
 * first app load; lockAppViewModel supplies and caches the installed-app list.
 */
class LockAppSelectDialog(
    val aty: NiceActivity<*>,
    val lockAppViewModel: LockAppViewModel,
) : BaseDialog(aty) {

    private val bindingDelegate = DialogViewBinding(DialogLockAppSelectBinding::class.java)
    private val binding by bindingDelegate

    // 对全部应用分页，一页20条数据
    private var pages: List<List<AppInfo>> = ArrayList()
    private val pageSize = 20

    /**
     * Index into pages of the last page appended to shownApps; it is reset to 0 whenever pages is
     * rebuilt from a new list.
     */
    var page = 0

    // 当前显示的列表 (多选)
    private val shownApps = mutableListOf<AppInfo>()

    // 当前选择的列表 (多选)
    private val selectedPackages = mutableListOf<String>()
    private val allApps = mutableListOf<AppInfo>()

    /**
     * The adapter wraps shownApps itself, so every change to that list is followed by a
     * notifyDataSetChanged call.
     */
    private val adapter = MultiTypeAdapter(shownApps)

    /**
     * 懒加载的 loading 视图，首次使用时才初始化
     */
    private val loadingView by lazy {
        // Wraps flContent on the first setLoading call, so nothing is wrapped when the view model
        // already holds apps.
        StateViewManager
            .builder()
            .setLoadingLayout(R.layout.nice_state_view_loading)
            .wrap(binding.flContent)
    }

    private fun setLoading(status: Boolean) {
        if (status) {
            loadingView.showLoading()
        } else {
            loadingView.showContent()
        }
    }

    /**
     * Runs from the load-more listener. With 45 apps, pages holds 20, 20 and 5 items (lastIndex
     * 2): the first call moves page to 1 and appends 20 items, and the second moves page to 2,
     * appends 5 and reports no more data.
     */
    fun loadNextPage() {
        // 加载下一页
        page++

        // 最大页码
        val maxPage = pages.lastIndex

        // 加载对应页码的数据，如果没有取到数据（一般异常，或者pages被清空）则为 null
        val newItems = pages.getOrNull(page)
        if (page > maxPage || newItems == null) {
            // 判断加载更多是否越界，或者没有取到列表数据，加载更多失败
            binding.smartRefresh.finishLoadMoreWithNoMoreData()
        } else {
            shownApps.addAll(newItems)
            adapter.notifyDataSetChanged()

            //是否加载到最后一页
            val isMaxPage = page == maxPage

            // 判断是否取到page最大
            if (isMaxPage) {
                binding.smartRefresh.finishLoadMoreWithNoMoreData()
            } else {
                binding.smartRefresh.finishLoadMore()
            }
        }
    }

    /**
     * Re-chunks allApps, replaces the shown items with the page at the current index, then refills
     * selectedPackages with every non-empty appCode from the locally stored config, skipping null
     * or empty codes.
     */
    private fun rebuildPage(){
        // 全部应用的二次分页
        pages = allApps.chunked(pageSize)

        shownApps.clear()

        // 多选列表
        selectedPackages.clear()

        // 读取当前页的已安装应用
        val appList = pages.getOrNull(page)?.toMutableList() ?: mutableListOf()
        shownApps.addAll(appList)

        LockAppHelper.loadLocalLockAppConfig(onDataCallBack = { resp ->
            resp.appList?.toMutableList()?.let {
                // 已加锁应用的包名保存到多选列表
                for (item in it) {
                    if (!item.appCode.isNullOrEmpty()) {
                        selectedPackages.add(item.appCode!!)
                    }
                }
            }
        })
        adapter.notifyDataSetChanged()
    }

    // 获取全部已安装应用
    private fun loadInstalledApps() {
        // Uses the view model's list when it already has apps. Otherwise it shows the loading
        // view, asks the view model to load, and switches to the main thread before touching
        // views, then resets page and rebuilds.
        allApps.clear()

        allApps.addAll(lockAppViewModel.appList)

        if (allApps.isEmpty()) {
            // 每次刷新页面的时候，需要更新一下本地应用列表，loading动画
            setLoading(true)
            lockAppViewModel.loadApp(aty) {
                aty.launchTiedToLifecycle {
                    withContext(Dispatchers.Main) {
                        setLoading(false)
                        // 重置当前页数
                        page = 0

                        allApps.clear()
                        allApps.addAll(lockAppViewModel.appList)

                        rebuildPage()
                    }
                }
            }
        } else {
            rebuildPage()
        }
    }

    /**
     * Only reports the names of the given entries to analytics, joined with "/", so entries named
     * X and Y give "X/Y".
     */
    fun saveAppList(successfulAppList: MutableList<LockAppList>) {
        var appListStr = successfulAppList.joinToString("/") { it.appName }
        AnalyticsTracker.trackLockAppOp(lockAppName = appListStr)
    }

    fun submitSelection() {
        try {
            // With no config cached yet a new one is started, which the upload callback fills and saves.
            val lockAppConfig = AppCache.getLockAppConfig() ?: LockAppListResp(null)

            // Keeps the config entries whose appCode is empty or no longer selected, and these are
            // removed. Example: a config of A, B and C with A and D selected yields B and C.
            val intersection = lockAppConfig?.appList?.filterNot { lockApp ->
                !lockApp.appCode.isNullOrEmpty() && selectedPackages.contains(lockApp.appCode)
            }?.toMutableList().orEmpty()

            // 当前多选剔除已存在的部分，还在lockAppConfig有的部分，则是需要删除的部分
            if (intersection.isNotEmpty()) {
                lockAppConfig?.appList?.removeAll(intersection)
            }

            val listCount = lockAppConfig?.appList?.size ?: 0
            // Every remaining entry has a selected appCode, so fewer entries than selected
            // packages means at least one selection is missing from the config. In the example, A
            // alone remains against two selections, so D must be added.
            if (listCount < selectedPackages.size) {
                // 只保留已安装应用中存在的已选包名
                val selectedApps = AppListHelper.getInstalledApps(
                    aty, selectedPackages.filter { pkg ->
                        allApps.any { it.packageName == pkg }
                    }
                )

                // 已存在于 lockConfig 中的包名
                val add =
                    lockAppConfig?.appList?.map { it.appCode } ?: mutableListOf()

                // 剔除已经存在的
                val result = selectedApps.filter { it.packageName !in add }

                // When no app is left to add, updateLockAppConfig is never called and the dialog
                // just closes.
                if (result.isNotEmpty()) {
                    aty.showDialog()
                    // Icons are uploaded first; successfulAppList holds the config entries built
                    // for the uploaded apps, which are appended before the whole config is written
                    // back. The progress dialog is dismissed in both the upload-failure callback
                    // and the update callback.
                    OssHelper.uploadAppDrawables(aty, "appLock", result) { uploadSuccess, msg, successfulAppList ->
                        if (uploadSuccess) {
                            // A null or empty list is replaced by a new list of the uploaded
                            // entries, which is the path a freshly created config with a null
                            // appList takes.
                            if (lockAppConfig?.appList.isNullOrEmpty()) {
                                val list = mutableListOf<LockAppList>()
                                list.addAll(successfulAppList!!)
                                lockAppConfig?.appList = list
                            } else {
                                lockAppConfig?.appList?.addAll(successfulAppList!!)
                            }
                            LockAppHelper.updateLockAppConfig(lockAppConfig!!) { updateSuccess, msg ->
                                aty.dismissDialog()
                                if (updateSuccess) {
                                    saveAppList(lockAppConfig.appList!!)
                                    // On success the event is posted for its listeners and the
                                    // dialog closes; on failure it stays open and the message is
                                    // shown as a toast.
                                    UpdateLockAppEvent().post()
                                    dismiss()
                                } else {
                                    ToastHelper.showShort(msg)
                                }
                            }
                        } else {
                            ToastHelper.showShort("应用图标上传失败")
                            aty.dismissDialog()
                        }
                    }
                } else {
                    dismiss()
                }
            } else {
                // Example: a config of A and B with only A selected leaves A, one entry for one
                // selection, so the trimmed config is saved without any upload.
                aty.showDialog()
                LockAppHelper.updateLockAppConfig(
                    lockAppConfig!!
                ) { updateSuccess, msg ->
                    aty.dismissDialog()
                    if (updateSuccess) {
                        saveAppList(lockAppConfig.appList!!)
                        UpdateLockAppEvent().post()
                        dismiss()
                    } else {
                        ToastHelper.showShort(msg)
                    }
                }
            }
        } catch (e: Throwable) {
            // Any throwable raised while building the change is logged to analytics instead of
            // crashing, and the dialog stays open.
            AnalyticsTracker.logError(e)
        }
    }

    private fun bindViews() {
        binding.btnClose.setThrottledClickListener { dismiss() }
        binding.btnSave.setThrottledClickListener { submitSelection() }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Every edit re-pages from allApps, so a result never depends on earlier searches, and
            // an empty query matches every name and restores the full list. Setting page back to 0
            // and calling resetNoMoreData re-enables load-more after a previous list reached its
            // last page.
            override fun afterTextChanged(p0: Editable?) {
                val searchContent = p0.toString()

                if (searchContent.isBlank()) {
                    binding.ivClear.setVisibleOrInvisible(false)
                } else {
                    binding.ivClear.setVisibleOrInvisible(true)
                }

                val listS = mutableListOf<AppInfo>()
                // 每次输入变化时按名称过滤全部应用
                val filteredData = allApps.filter {
                    // Case-insensitive substring match on the app name.
                    it.name.contains(searchContent, true)
                }
                listS.addAll(filteredData)
                pages = listS.chunked(pageSize)
                // 重置当前页数
                page = 0
                shownApps.clear()
                val newItems = pages.getOrNull(page)?.toMutableList() ?: mutableListOf()
                shownApps.addAll(newItems)

                adapter.notifyDataSetChanged()

                binding.smartRefresh.resetNoMoreData()
            }
        })

        binding.ivClear.setThrottledClickListener {
            // Setting empty text runs the watcher above, which restores the full list and hides
            // this icon.
            if (it.visibility == View.VISIBLE) {
                binding.etSearch.setText("")
            }
        }

        adapter.register(
            AppInfo::class.java,
            LockAppAllInstallItemBinder(
                object : LockAppAllInstallItemBinder.SelectedAppIds {
                    // The getter hands out selectedPackages itself, so the binder sees every
                    // toggle without being told.
                    override val selectedIds: List<String> get() = selectedPackages
                },
                { appInfo ->
                    val maxCount = 50
                    // 点击应用：切换选中状态
                    val index = selectedPackages.indexOfFirst { it == appInfo.packageName }
                    // A package not yet selected is added unless 50 are already chosen, in which
                    // case a toast is shown and nothing else happens; a selected package is
                    // removed.
                    if (index == -1) {
                        if (selectedPackages.size >= 50) {
                            ToastHelper.showShort(
                                StringUtils.getString(
                                    R.string.tips_lock_app_limit_count_format,
                                    maxCount
                                )
                            )
                            return@LockAppAllInstallItemBinder
                        }
                        selectedPackages.add(appInfo.packageName)
                    } else {
                        selectedPackages.removeAt(index)
                    }
                    // Refreshing the whole list redraws the check states, and the title shows the
                    // new count against the limit of 50.
                    adapter.notifyDataSetChanged()
                    binding.topNavBarTitle.text = StringUtils.getString(
                        R.string.lock_app_selected_count_format,
                        selectedPackages.size,
                        maxCount
                    )
                }
            )
        )

        binding.rlAllApp.adapter = adapter

        binding.smartRefresh.setOnLoadMoreListener {
            loadNextPage()
        }

        adapter.notifyDataSetChanged()

        // The initial count is whatever selectedPackages holds at this point, after initView has
        // already run loadInstalledApps.
        binding.topNavBarTitle.text = StringUtils.getString(
            R.string.lock_app_selected_count_format,
            selectedPackages.size,
            50
        )
    }

    /**
     * With both cancel flags false, back presses and outside touches do not close the dialog; only
     * the close button and the dismiss calls in the save flow do.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        // The content view is set before initView, which uses the binding's views.
        setContentView(binding.root)
        initView(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Loading runs before the views are bound, so shownApps may already be filled; the
        // notifyDataSetChanged at the end of bindViews shows it once the adapter is attached.
        loadInstalledApps()
        bindViews()
    }

    /**
     * MATCH_PARENT width and height, with NO_GRAVITY below, make the dialog fill the window.
     */
    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogGravity(): Int {
        return Gravity.NO_GRAVITY
    }
}
