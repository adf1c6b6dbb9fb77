/*
 * Shows a full-screen, transparent dialog over the live player, with a list of categories and the
 * channels of the selected category. All state is shared through static fields on
 * BasePlayerActivity: categoryList, category, streamList and streamData. loadCategories starts a
 * category request, and its observer fills categoryList and calls updateCategoryList. That method
 * either applies a pending prev/next move or selects the category of the playing stream, then
 * loads or reuses the streams. The streams observer stores streamList and rebuilds the channel
 * list, where choosing a channel writes the new stream, category and list back and asks the host
 * to refresh before dismissing.
 */
package app.jalmebex

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.JalmeBexDialogeFragmentBinding
import app.dialog.StreamOptionsMenu
import app.logging.ViewExtensions
import app.ui.AppUtils
import app.ui.adapters.CategoryListAdapter
import app.ui2.ClickDispatcher
import app.ui2.ClickDispatcher2
import app.ui2.ClickHandler
import app.ui2.ClickHandler3
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.zeustvmax.R
import app.callbacks.PopupActionListener
import app.ui.adapters.StreamListAdapter

class LiveCategoryDialog : BaseDialogFragment<JalmeBexDialogeFragmentBinding>(JalmeBexDialogeFragmentBinding::inflate) {

    /**
     * Lazy because getString needs an attached context, so it is read only at first use, inside
     * loadCategories.
     */
    private val favouriteText: String by lazy { getString(R.string.favorites) }
    private val unCategoryText: String by lazy { getString(R.string.uncategories) }

    private var liveAdapter: CategoryListAdapter? = null
    private var streamAdapter: StreamListAdapter? = null
    var pendingPosition = DEFAULT_POSITION
        // Prev and next set it, then call updateCategoryList: the category at the new position is shown.
        set(value) {
            field = value
            // Any assignment, even of the same value, raises the flag, so the next
            // updateCategoryList takes the showPendingCategory path instead of matching the
            // playing stream.
            categoryMoved = true
        }
    private var categoryMoved = false
    lateinit var popUpHelper: StreamOptionsMenu
    private val viewModel: StreamCatViewModel by viewModels()
    private var callback: LiveCategoryCallback? = null
    interface LiveCategoryCallback { fun onRefreshRequested() }

    override fun observeViewModel() {
        // A null result becomes an empty list, so later code can index categoryList without null
        // checks; the spinner is hidden before selection runs.
        viewModel.categoriesLiveData.observe(this) { categories ->
            categories?.let { BasePlayerActivity.categoryList = it }
                ?: run { BasePlayerActivity.categoryList = ArrayList() }
            (binding.includeProgressBar.contentGroup as LinearLayout).visibility = View.GONE
            updateCategoryList()
        }

        // A null result becomes an empty list; updateCategoryList also tests that list to decide
        // between fetching and reusing.
        viewModel.streamsLiveData.observe(this) { streams ->
            streams?.let { BasePlayerActivity.streamList = it }
                ?: run { BasePlayerActivity.streamList = ArrayList() }
            (binding.includeProgressBar.contentGroup as LinearLayout).visibility = View.GONE
            setupStreamList()
        }
    }
    override fun setClickListeners() {
        binding.let {
            it.ivPrev.setOnClickListener(ClickDispatcher(13, this))
            it.ivNext.setOnClickListener(ClickDispatcher2(14, this))
            it.endLayout.setOnClickListener(ClickHandler3(13, this))

            it.ivBack.setOnClickListener(ClickHandler(18, this))
            // Gives the back button initial focus when the listeners are set.
            it.ivBack.requestFocus()
        }
    }


    companion object {
        private const val DEFAULT_POSITION = 0
    }


    override fun loadCategories() {
        binding.recyclerViewCat.apply {
            // The adapter is in place before the request starts, so the observer's setCategories
            // call has a target.
            layoutManager = LinearLayoutManager(this@LiveCategoryDialog.context)
            liveAdapter = CategoryListAdapter(requireContext(), "live", CategorySelectListener(this@LiveCategoryDialog), false)
            adapter = liveAdapter
        }
        (binding.includeProgressBar.contentGroup as LinearLayout).visibility = View.VISIBLE
        viewModel.loadLiveCategories(unCategoryText, favouriteText)
    }

    fun fetchStreamsForCategory() {
        (binding.includeProgressBar.contentGroup as LinearLayout).visibility = View.VISIBLE

        // A null category yields a null id in the request; the result arrives through
        // streamsLiveData, not as a return value.
        viewModel.getStreamData("live", BasePlayerActivity.category?.categoryId, "", "live", false)
    }

    fun updateCategoryList() {
        // The flag is cleared before showing, so only the first update after a prev/next move
        // skips stream matching.
        if (categoryMoved) {
            categoryMoved = false
            showPendingCategory()
            return
        }
        try {
            // --- 1) Ensure a valid category is selected and scrolled ---
            if (BasePlayerActivity.category?.categoryId == "-3") {
                // Move to first position
                binding.recyclerViewCat.scrollToPosition(0)
            } else {
                // Find category matching current stream's category
                for (index in 0 until BasePlayerActivity.categoryList.size) {
                    val model = BasePlayerActivity.categoryList[index]
                    if (model.categoryId == (BasePlayerActivity.streamData!!.categoryId ?: 0)) {
                        BasePlayerActivity.category = model
                        model.isSelected = true
                        // Prev and next step from the category of the stream now playing.
                        pendingPosition = index
                        // Assigning pendingPosition above raised the flag through its setter;
                        // clearing it here keeps this automatic match from being treated as a
                        // prev/next move.
                        categoryMoved = false
                        binding.recyclerViewCat.scrollToPosition(index)
                        break
                    }
                }
            }

            // --- 2) Highlight the selected category ---
            updateCategorySelection()

            // --- 3) Load streams or setup list depending on streamList state ---
            if (BasePlayerActivity.streamList.isEmpty()) {
                fetchStreamsForCategory()
            } else {
                ViewExtensions.setGoneIf(binding.includeProgressBar.contentGroup as LinearLayout, true)
                setupStreamList()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /** The category at pendingPosition becomes the selected one and its channels are loaded. */
    private fun showPendingCategory() {
        // An out-of-range position, such as 5 in a list of 5, returns without changing the
        // selection; the flag was already cleared by the caller.
        val category = BasePlayerActivity.categoryList.getOrNull(pendingPosition) ?: return
        // Every other category is unselected first, so exactly one category carries isSelected
        // afterwards.
        BasePlayerActivity.categoryList.forEach { it.isSelected = false }
        category.isSelected = true
        BasePlayerActivity.category = category
        updateCategorySelection()
        fetchStreamsForCategory()
    }

    private fun updateCategorySelection() {
        // The adapter receives the whole list plus the selected model, then the view scrolls to
        // the first entry whose id equals the selected id.
        liveAdapter?.setCategories(BasePlayerActivity.categoryList, BasePlayerActivity.category)
        for (index in 0 until BasePlayerActivity.categoryList.size) {
            if(BasePlayerActivity.category?.categoryId == BasePlayerActivity.categoryList[index].categoryId) {
                binding.recyclerViewCat.scrollToPosition(index)
                break
            }
        }
    }

    private fun setupStreamList() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // A new adapter is built on each call from the current static lists; popUpHelper is
            // lateinit and must be assigned before this runs, or access throws.
            streamAdapter = StreamListAdapter(
                requireContext(), BasePlayerActivity.streamList,
                BasePlayerActivity.streamData,
                BasePlayerActivity.category,
                true,
                popUpHelper,
                object : PopupActionListener {
                    override fun onStreamSelected(
                        selectedStream: StreamDataModel?,
                        updatedCategory: CategoryModel?,
                        updatedList: ArrayList<StreamDataModel>,
                        isFavouriteUpdated: Boolean,
                    ) {
                        // When only a favourite changed, shared state is left untouched and the
                        // dialog just closes.
                        if (!isFavouriteUpdated) {
                            BasePlayerActivity.streamData = selectedStream
                            updatedCategory?.let { BasePlayerActivity.category = it }
                            BasePlayerActivity.streamList = updatedList
                            // The host is notified only while this fragment is still attached;
                            // dismiss runs in both branches.
                            if (isAdded) {
                                callback?.onRefreshRequested()
                            }
                        }
                        dismiss()
                    }
                    override fun onDismissed() = Unit
                }
            )
            adapter = streamAdapter
            // Scrolls to the first channel whose streamId matches the stream now playing; if none
            // matches, the list stays at the top.
            for (index in 0 until BasePlayerActivity.streamList.size) {
                val streamDataModel = BasePlayerActivity.streamList[index]
                if (BasePlayerActivity.streamData!!.streamId == streamDataModel.streamId) {
                    scrollToPosition(index)
                    break
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The callback is set only for that host activity; with any other host it stays null
            // and refresh requests are dropped by the safe call.
            if (context is StreamLiveExoIJKPlayerActivity) callback = context as LiveCategoryCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement LogoutUser")
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then; the layout makes it cover the
        // whole screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        d.setCanceledOnTouchOutside(true)
        d.setCancelable(true)
        return d.apply {
            window?.apply {
                // On non-TV devices the window never takes key input focus; on TV devices it stays
                // focusable.
                if (!AppUtils.isTvDevice(context)) {
                    setFlags(
                        /* flags = */ WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        /* mask = */ WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    )
                }
                // The transparent background, cleared dim flag and zero dim amount together leave
                // the activity behind fully visible.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                clearFlags(
                    /* flags = */ WindowManager.LayoutParams.FLAG_DIM_BEHIND
                )
                setDimAmount(0f)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            // The playing stream and the selected category are stored under the keys "model" and
            // "category"; any failure is printed and the save continues.
            outState.putParcelable("model", BasePlayerActivity.streamData)
            outState.putParcelable("category", BasePlayerActivity.category)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
