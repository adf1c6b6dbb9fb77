package app.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.binding.FragmentParentalCategoryBinding
import app.ui.adapters.ParentalCategoryAdapter
import app.ui.adapters.ParentalCategoryAdapter.ParentalActionListener
import app.ui2.ClickHandler
import app.ui2.ClickHandler2
import app.viewmodel.tasks.ParentalControlCategoryJob
import app.viewmodel.tasks.ToggleCategoryLockJob
import app.viewmodel.tasks.VerifyPasswordJob
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.launch

/**
 * Shows the parental-control category list for one type and receives lock, unlock, password and
 * refresh callbacks from the adapter and the click handlers, each of which gets this fragment as
 * its listener.
 */
class ParentalCategoryFragment :
    HiltBindingFragmentJ<FragmentParentalCategoryBinding>(FragmentParentalCategoryBinding::inflate),
    ParentalActionListener {

    /**
     * The viewModels() delegate scopes this view model to the fragment, so it survives
     * configuration changes but not removal of the fragment.
     */
    val viewModel: StreamCatViewModel by viewModels()

    /**
     * Filled from the "type" argument in onCreate; stays empty when no argument was given.
     */
    var type: String = ""
    var categories: ArrayList<CategoryModel>? = null

    companion object Factory {
        const val DEFAULT_FLAG = false

        fun newInstance(type: String): ParentalCategoryFragment {
            val fragment = ParentalCategoryFragment()
            val args = Bundle()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }

        /**
         * Lives in the companion object, so one flag is shared by every instance of this fragment.
         */
        var refreshPending = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or null "type" argument leaves type as the empty string.
        arguments?.let { type = it.getString("type") ?: "" }
    }

    override fun onDismiss() {
        refreshPending = true
    }

    override fun setupViews() {
        with(binding) {
            ivLock.setOnClickListener(ClickHandler(14, this@ParentalCategoryFragment))
            ivUnLock.setOnClickListener(ClickHandler2(12, this@ParentalCategoryFragment))
        }
    }

    override fun onViewsReady() {
        viewModel.categoriesLiveData.observe(viewLifecycleOwner) { result ->
            categories = result
            // Skips all UI work when the fragment has no context, since requireContext below would
            // throw.
            if (context != null) {
                binding.progressBar.container.visibility = View.GONE
                // A null list and an empty list both lead to the no-data layout.
                val listEmpty = categories.isNullOrEmpty()

                val layNoData = binding.noDataLayout
                val rv = binding.recyclerView

                if (!listEmpty) {
                    layNoData.container.visibility = View.GONE
                    rv.visibility = View.VISIBLE

                    // categories is non-null here because isNullOrEmpty returned false; each
                    // emission builds a new adapter.
                    rv.adapter = ParentalCategoryAdapter(
                        categories!!,
                        requireContext(),
                        this
                    )
                } else {
                    layNoData.container.visibility = View.VISIBLE
                    rv.visibility = View.GONE
                }
            }
        }

        viewModel.isRefreshingLiveData.observe(viewLifecycleOwner) { isRefreshing ->
            // Posted only after "lock all" / "unlock all" saved, so the caller must reload too.
            refreshPending = true
            // Runs on every emission, whatever the isRefreshing value, including false.
            fetchCategories()
        }
    }

    /**
     * Hides both content views and shows the spinner; the categoriesLiveData observer hides the
     * spinner when a result arrives.
     */
    fun fetchCategories() {
        with(binding) {
            noDataLayout.container.visibility = View.GONE
            recyclerView.visibility = View.GONE
            progressBar.container.visibility = View.VISIBLE
        }

        // Launched in viewModelScope, so the job keeps running if this fragment's view is
        // destroyed.
        viewModel.viewModelScope.launch {
            ParentalControlCategoryJob(
                viewModel = viewModel,
                type,
                type,
                isLocked = false
            ).invoke()
        }
    }

    override fun onCategoryLockToggle(category: CategoryModel) {
        viewModel.viewModelScope.launch {
            ToggleCategoryLockJob(
                viewModel,
                category,
                isLocked = false
            ).invoke()
        }
    }

    /**
     * A null password is passed on to the job unchanged.
     */
    override fun onPasswordEntered(password: String?) {
        viewModel.viewModelScope.launch {
            VerifyPasswordJob(
                viewModel,
                password
            ).invoke()
        }
    }

    override fun applyLockState() {
        fetchCategories()
    }
}
