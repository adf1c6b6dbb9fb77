package app.model

import android.graphics.drawable.Drawable

/**
 * One entry of a menu or pick list: title is the routing key of profile menu rows and subtitle
 * their shown label; VPN server rows use name and filename.
 */
class MenuItemModel {
    @JvmField
    var title: String = ""
    var subtitle: String? = null
    var text: String? = null
    var icon: Drawable? = null
    var name: String? = null
    var filename: String? = null
    var position: Int = 0
    var categoryId: String? = null
}
