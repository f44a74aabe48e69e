/*
 * Runs a drama search screen that shows one of three panels at a time: a recommendation panel with
 * search-history tags and two drama lists, a suggestion list shown while typing, and a results
 * panel. Typing, tapping confirm and tapping a history tag all call into SearchPresenter. Its
 * answers come back through the SearchCallback methods, which fill the matching DramaSearchAdapter
 * and then call switchShow to reveal the right panel. curShowType records which panel is visible,
 * so switchShow skips repeated switches and onResume resumes only the adapters of that panel.
 * isIgnoreInputChange lets the code set the input text itself without starting a suggestion
 * request.
 */
package com.syvetor.drama.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syvetor.basis.base.activity.TitleBarOptions
import com.syvetor.drama.review.adapter.RecycleViewDivider
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.view.ScrollStateScrollView
import com.syvetor.drama.view.SearchFlowLayout
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DelayedRunner
import unnamed.PlaybackEventTracker

class DramaSearchActivity : BasePresenterActivity2<SearchPresenter>(), SearchCallback {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    companion object{
        // When the context is not an Activity (an application or service context),
        // FLAG_ACTIVITY_NEW_TASK is added, because Android requires a new task to start an
        // activity from such a context.
        fun startActivity(context: Context) {
            val intent = Intent(context, DramaSearchActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        // These are the values of curShowType. It starts at 0, which matches none of them, so the
        // first switchShow(SHOW_TYPE_RECOMMEND) in initView is not skipped.
        const val SHOW_TYPE_RECOMMEND = 1
        const val SHOW_TYPE_INPUTTING = 2
        const val SHOW_TYPE_SEARCH_RESULT = 3
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_search_activity
    }

    /**
     * Each view is looked up on first access, so these fields must only be read once the layout
     * from layoutResID is in place.
     */
    private val backV: View by lazy { findViewById(R.id.back_v) }
    private val inputEt: EditText by lazy { findViewById(R.id.input_et) }
    private val clearSearchKeyV: View by lazy { findViewById(R.id.clear_search_key_v) }
    private val searchConfirmTv: TextView by lazy { findViewById(R.id.search_confirm_tv) }
    private val recommendScrollView: ScrollStateScrollView by lazy { findViewById(R.id.recommend_scroll_view) }
    private val deleteRecordV: View by lazy { findViewById(R.id.delete_record_v) }
    private val searchRecordEmptyTextTv: TextView by lazy { findViewById(R.id.search_record_empty_text_tv) }
    private val searchRecordCfl: SearchFlowLayout by lazy { findViewById(R.id.search_record_cfl) }
    private val guestYouLikeRecyclerView: RecyclerView by lazy { findViewById(R.id.guest_you_like_recycler_view) }
    private val inputtingRecyclerView: RecyclerView by lazy { findViewById(R.id.inputting_recycler_view) }
    private val searchResultScrollView: ScrollStateScrollView by lazy { findViewById(R.id.search_result_scrollView) }
    private val searchResultNumberTv: TextView by lazy { findViewById(R.id.search_result_number_tv) }
    private val searchResultRecyclerView: RecyclerView by lazy { findViewById(R.id.search_result_recycler_view) }
    private val allSeeRecyclerView: RecyclerView by lazy { findViewById(R.id.all_see_recycler_view) }
    private val noResultTv: TextView by lazy { findViewById(R.id.no_result_tv) }


    /**
     * Holds the latest non-blank input text. It changes only through setSearchKey, which also
     * passes it to the suggestion and result adapters, and it is the key sent to
     * searchDramaResult.
     */
    private var mSearchKey = ""
    /**
     * Set to true around setText calls made by this class. While it is true, onTextChanged still
     * updates mSearchKey but returns before requesting suggestions.
     */
    private var isIgnoreInputChange = AtomicBoolean(false)
    private var curShowType = 0

    override fun initView() {
        BarUtils.setNavBarColor(this, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        findViewById<ViewGroup>(R.id.root_rl).setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        backV.setOnClickListener { finish() }

        initInputEditText()

        // Setting empty text already fires onTextChanged, which switches to the recommend panel.
        // The switchShow call after it then returns early on the curShowType check.
        clearSearchKeyV.setOnClickListener {
            inputEt.setText("")
            switchShow(SHOW_TYPE_RECOMMEND)
        }

        // With blank input and a non-empty hint, the hint is searched. Otherwise the current key
        // is searched and then recorded as a history tag.
        searchConfirmTv.setOnClickListener {
            if (inputEt.text.isNullOrEmpty() || inputEt.text.isNullOrBlank()) {
                if (!TextUtils.isEmpty(inputEt.hint)) {
                    KeyboardUtils.hideSoftInput(this)
                    isIgnoreInputChange.set(true)
                    inputEt.setText(inputEt.hint)
                    presenter.searchDramaResult(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    isIgnoreInputChange.set(false)
                    showLoading()
                }
            } else {
                KeyboardUtils.hideSoftInput(this)
                showLoading()
                presenter.searchDramaResult(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // The tag is added later through DelayedRunner. The whole tag list is saved only
                // when addTag returns true.
                DelayedRunner.runLater {
                    if (searchRecordCfl.addTag(mSearchKey)) {
                        presenter.saveSearchRecords(searchRecordCfl.tags)
                    }
                }
            }
        }

        // Shows the empty-history view, clears the stored records, and empties the tag layout, so
        // the screen and the stored data agree.
        deleteRecordV.setOnClickListener {
            showSearchRecordNoDataView(true)
            presenter.clearSearchRecords()
            searchRecordCfl.tags = emptyList()
        }

        // Follows the same pattern as the hint search. Setting the tag text updates mSearchKey
        // without requesting suggestions, and that key is then searched.
        searchRecordCfl.setTagClickListener { value ->
            KeyboardUtils.hideSoftInput(this@DramaSearchActivity)
            isIgnoreInputChange.set(true)
            inputEt.setText(value)
            presenter.searchDramaResult(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            isIgnoreInputChange.set(false)
            showLoading()
        }

        // The adapters are created before the first switchShow and before the presenter loads, so
        // the callbacks find an adapter already attached to each list.
        initRecommendRecyclerView()
        initInputTipRecyclerView()
        initSearchResultRecyclerView()
        initScrollView()

        switchShow(SHOW_TYPE_RECOMMEND)
        presenter.loadSearchRecords()
        presenter.loadDramaLists()
    }

    private fun initScrollView() {
        // When either scroll view stops scrolling, the stop is passed to the adapters of the lists
        // it holds: the recommendation list here, and both the result and all-see lists below.
        recommendScrollView.setScrollStateListener(object : ScrollStateScrollView.ScrollStateListener {
            override fun onScrollStop() {
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                (guestYouLikeRecyclerView.adapter as? DramaSearchAdapter)?.onScrollStop()
            }

            override fun onScrollStart() {
            }
        })

        searchResultScrollView.setScrollStateListener(object : ScrollStateScrollView.ScrollStateListener {
            override fun onScrollStop() {
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.onScrollStop()
                (allSeeRecyclerView.adapter as? DramaSearchAdapter)?.onScrollStop()
            }

            override fun onScrollStart() {
            }
        })
    }

    private fun initRecommendRecyclerView() {
        // Each drama list gets its own DramaSearchAdapter that knows its RecyclerView and module
        // name, plus a 0.5dp vertical divider.
        guestYouLikeRecyclerView.layoutManager = RecommendLayoutManager(this)
        val adapter = DramaSearchAdapter().apply {
            recyclerView = guestYouLikeRecyclerView
            adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        guestYouLikeRecyclerView.adapter = adapter
        guestYouLikeRecyclerView.setHasFixedSize(true)
        guestYouLikeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimenUtils.getDimenPx(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )

        allSeeRecyclerView.layoutManager = RecommendLayoutManager(this)
        val allSeeAdapter = DramaSearchAdapter().apply {
            recyclerView = allSeeRecyclerView
            adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        allSeeRecyclerView.adapter = allSeeAdapter
        allSeeRecyclerView.setHasFixedSize(true)
        allSeeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimenUtils.getDimenPx(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    private fun initSearchResultRecyclerView() {
        searchResultRecyclerView.layoutManager = RecommendLayoutManager(this)
        val adapter = DramaSearchAdapter().apply {
            recyclerView = searchResultRecyclerView
            adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The result and suggestion adapters enable needSpannableString. These are also the
            // only two adapters that receive mSearchKey from setSearchKey.
            needSpannableString = true
        }
        searchResultRecyclerView.adapter = adapter
        searchResultRecyclerView.setHasFixedSize(true)
        searchResultRecyclerView.addItemDecoration(RecycleViewDivider(
            this,
            LinearLayoutManager.VERTICAL,
            DimenUtils.getDimenPx(R.dimen.gz_dp_0_5),
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        ))
    }

    private fun initInputTipRecyclerView() {
        inputtingRecyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = DramaSearchAdapter().apply {
            recyclerView = inputtingRecyclerView
            adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            needSpannableString = true
        }
        inputtingRecyclerView.adapter = adapter
        inputtingRecyclerView.setHasFixedSize(true)
        inputtingRecyclerView.addItemDecoration(RecycleViewDivider(
            this,
            LinearLayoutManager.VERTICAL,
            DimenUtils.getDimenPx(R.dimen.gz_dp_0_5),
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        ))
        // The suggestion list is not inside a ScrollStateScrollView, so its stop is detected here.
        // onScrollStop fires only on a change from a non-idle state to IDLE. The last state is
        // kept in the adapter, so the sequence DRAGGING, SETTLING, IDLE calls it once, and a
        // repeated IDLE does not call it.
        inputtingRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val adapter = recyclerView.adapter
                if (adapter is DramaSearchAdapter){
                    val lastState = adapter.recyclerViewOnScrollStateChangedLastState
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastState != RecyclerView.SCROLL_STATE_IDLE){
                        adapter.onScrollStop()
                    }
                    adapter.recyclerViewOnScrollStateChangedLastState = newState
                }
            }
        })
    }

    private fun initInputEditText() {
        inputEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // The clear button depends on whether the text is empty, while the panel choice
            // depends on whether it is blank. Text of only spaces therefore returns to the
            // recommend panel but keeps the clear button visible. Non-blank text updates the key
            // and, unless programmatic, reports to PlaybackEventTracker and requests suggestions
            // for it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    clearSearchKeyV.visibility = View.VISIBLE
                } else {
                    clearSearchKeyV.visibility = View.GONE
                }
                if (s.isNullOrEmpty() || s.isNullOrBlank()) {
                    switchShow(SHOW_TYPE_RECOMMEND)
                } else {
                    setSearchKey(s.toString())
                    if (isIgnoreInputChange.get()) return
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s)
                    if (TextUtils.isEmpty(s)) {
                        (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.clearData()
                        inputEt.post { switchShow(SHOW_TYPE_RECOMMEND) }
                    } else {
                        PlaybackEventTracker.reportClose()
                        presenter.searchDramaTip(s.toString())
                    }
                }
            }
        })
    }

    /**
     * Shows exactly one of the three containers. A showType outside the three constants leaves all
     * views and curShowType unchanged.
     */
    private fun switchShow(showType: Int) {
        if (curShowType == showType) return

        when (showType) {
            SHOW_TYPE_RECOMMEND -> {
                //推荐页
                recommendScrollView.visibility = View.VISIBLE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.GONE

                // Each return to the recommend panel re-checks the current tags, so the
                // empty-history view matches the tag layout.
                if (searchRecordCfl.tags.size > 0) {
                    showSearchRecordNoDataView(false)
                } else {
                    showSearchRecordNoDataView(true)
                }
                curShowType = SHOW_TYPE_RECOMMEND
            }
            SHOW_TYPE_INPUTTING -> {
                //正在输入
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.VISIBLE
                searchResultScrollView.visibility = View.GONE
                curShowType = SHOW_TYPE_INPUTTING
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                //搜索结果
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.VISIBLE
                curShowType = SHOW_TYPE_SEARCH_RESULT
            }
        }
    }

    /**
     * Toggles between the history tags with their delete button and the empty-history text.
     * Exactly one of the two is visible.
     */
    private fun showSearchRecordNoDataView(show: Boolean) {
        if (show) {
            searchRecordCfl.visibility = View.GONE
            searchRecordEmptyTextTv.visibility = View.VISIBLE
            deleteRecordV.visibility = View.GONE
        } else {
            searchRecordCfl.visibility = View.VISIBLE
            searchRecordEmptyTextTv.visibility = View.GONE
            deleteRecordV.visibility = View.VISIBLE
        }
    }

    override fun newBasePresenter(): SearchPresenter {
        return SearchPresenter(this)
    }

    /**
     * Only the adapters of the panel recorded in curShowType are resumed. While curShowType is
     * still 0, none are.
     */
    override fun onResume() {
        super.onResume()
        when(curShowType) {
            SHOW_TYPE_INPUTTING -> {
                (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.onResume()
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.onResume()
                (allSeeRecyclerView.adapter as? DramaSearchAdapter)?.onResume()
            }
            SHOW_TYPE_RECOMMEND -> {
                (guestYouLikeRecyclerView.adapter as? DramaSearchAdapter)?.onResume()
            }
        }
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    /**
     * Adapters are updated only when the key actually changes, so repeated identical text does no
     * extra work.
     */
    private fun setSearchKey(newKey: String) {
        if (mSearchKey != newKey) {
            mSearchKey = newKey
            (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
        }
    }

    /**
     * 搜索记录回调
     */
    override fun searchRecordListCallback(list: List<String>) {
        // An empty list only swaps in the empty-history view. The tags already in searchRecordCfl
        // are left as they were.
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list)

        if (list.isEmpty()) {
            showSearchRecordNoDataView(true)
        } else {
            showSearchRecordNoDataView(false)
            searchRecordCfl.tags = list
        }
    }

    /**
     * 猜你喜欢回调
     */
    override fun guestYouLikeDramaListCallback(seriesList: List<DramaRecord>) {
        // The whole list in the recommendation adapter is replaced with the received records.
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + seriesList.size)
        (guestYouLikeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(seriesList)
    }

    /**
     * 全部热播回调
     */
    override fun allSeeDramaListCallback(seriesList: List<DramaRecord>) {
        // The whole list in the all-see adapter is replaced with the received records. That list
        // sits in the results panel.
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + seriesList.size)
        (allSeeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(seriesList)
    }

    /**
     * 搜索提示回调
     */
    override fun searchDramaTipCallback(seriesList: List<DramaRecord>) {
        // Suggestion results replace the list and then reveal the typing panel. They do this even
        // when the input has since been cleared.
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + seriesList.size)
        (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(seriesList)
        // The switch is posted to the view's queue, so it runs after the current message has
        // finished.
        inputtingRecyclerView.post { switchShow(SHOW_TYPE_INPUTTING) }
    }

    /**
     * 搜索结果回调
     */
    override fun searchDramaResultCallback(seriesList: List<DramaRecord>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + seriesList.size)
        // In this file, this is the only place the loading dialog opened by each search is
        // dismissed. A search that never answers leaves the dialog showing, and the dialog is not
        // cancelable.
        hideLoading()
        // The count label is built around seriesList.size, with fixed text before and after it.
        searchResultNumberTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + seriesList.size + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // With no results the list is hidden and the no-result text is shown. The list keeps its
        // previous height and data.
        if (seriesList.isEmpty()) {
            noResultTv.visibility = View.VISIBLE
            searchResultRecyclerView.visibility = View.GONE
        } else {
            noResultTv.visibility = View.GONE
            searchResultRecyclerView.visibility = View.VISIBLE
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(seriesList)

            //高度设置调整
            val layoutParams = searchResultRecyclerView.layoutParams
            // The list height is set explicitly to n rows of 101dp plus n-1 dividers of 0.5dp. For
            // 3 results that is 3 × 101dp + 2 × 0.5dp, converted to pixels. coerceAtLeast keeps
            // the divider count from going negative.
            val divideHeight = DimenUtils.getDimenPx(R.dimen.gz_dp_0_5)
            val divideNum = (seriesList.size -1).coerceAtLeast(0)
            layoutParams.height = seriesList.size * DimenUtils.getDimenPx(R.dimen.gz_dp_101) + divideHeight*divideNum
            searchResultRecyclerView.requestLayout()
        }

        // The switch to the results panel is posted, like the suggestion switch, so it runs after
        // the list update and layout request have been queued.
        searchResultRecyclerView.post { switchShow(SHOW_TYPE_SEARCH_RESULT) }
    }

    /**
     * The dialog is created on first use with the color_000000 resource and is not cancelable, so
     * only hideLoading closes it.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        LoadingV2Dialog(this,R.color.color_000000).apply {
            setCancelable(false)
        }
    }

    override fun showLoading() {
        // Any exception from show is caught and dropped, so a failed display leaves the screen
        // without a loading indicator.
        try {
            loadingV2Dialog.show()
        } catch (e: Exception) {
        }
    }

    override fun hideLoading() {
        // Any exception from dismiss is also caught and ignored. This can run even if the dialog
        // was never shown, since the lazy field creates it on first access.
        try {
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

}
