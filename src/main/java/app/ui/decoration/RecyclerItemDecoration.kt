package app.ui.decoration

/** The home screen's favourites slider uses the backdrop sliders' page transformer. */
typealias RecyclerItemDecoration = pager.BackdropPagerCallback
