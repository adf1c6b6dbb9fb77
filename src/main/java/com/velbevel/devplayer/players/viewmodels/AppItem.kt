package com.velbevel.devplayer.players.viewmodels

/** An installed app offered as an external player. */
data class AppItem(val name: String, val packageName: String)
