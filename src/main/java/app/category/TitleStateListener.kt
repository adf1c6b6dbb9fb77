package app.category

import app.callbacks.MenuItemCallback
import app.model.MenuItemModel

/** Shows the selected item's title and keeps its value on the fragment. */
class TitleStateListener(private val fragment: LoginFragment) : MenuItemCallback {
    override fun onItemSelected(item: MenuItemModel) {
        // The binding may be null after the view is gone; the value is still stored.
        fragment.binding?.etDNSText?.text = item.title
        fragment.text = item.text ?: ""
    }
}
