package com.velbevel.devplayer.activities

/** The external-player picker that AddedExternalPlayerActivity opens is the installed-player list. */
typealias SelectExternalPlayerActivity = ShowExternalPlayerListActivity
