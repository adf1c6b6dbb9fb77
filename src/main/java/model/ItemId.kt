package model

/** The entries of the player's options menu. */
enum class ItemId {
    LANGUAGE_OPTION,
    VIDEO_QUALITY,
    HIDE,
    SHOW_HIDE_CONTROLS,
    RESIZE,
    VIDEO_LEFT,
    VIDEO_RIGHT,
    SPEED,
    SLEEP_TIMER
}
