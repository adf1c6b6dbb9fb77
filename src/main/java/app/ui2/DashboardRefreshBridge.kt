package app.ui2

import app.callback.RenameCallBack
import com.velbevel.devplayer.activities.DashboardActivity
import app.category.CategoryFragment
import app.category.CategoryFragment2 as OnlyCategoryFragment

/**
 * Callback on [DashboardActivity] that refreshes the category list of the
 * currently shown fragment.
 */
class DashboardRefreshBridge(val activity: DashboardActivity) : RenameCallBack {
    /**
     * Nothing happens when no fragment is shown or the fragment is of another type.
     */
    override fun onComplete() {
        val currentFragment = activity.currentFragment
        if (currentFragment == null) return
        if (currentFragment is CategoryFragment) {
            currentFragment.updateCategoryList()
            // updateCategoryList() always runs. adapter.notifyDataSetChanged() runs only when an
            // adapter exists.
            val adapter = currentFragment.categoryAdapter
            if (adapter != null) {
                adapter.notifyDataSetChanged()
                return
            }
            return
        }
        if (currentFragment is OnlyCategoryFragment) {
            currentFragment.loadCategories()
        }
    }
}
