package options

import model.ItemId

/** The player's options menu: the chosen entry is reported by its id. */
interface OptionsMenu {
    interface OptionSelectCallback {
        fun onItemSelected(itemId: ItemId)
    }
}
