package com.velbevel.devplayer.activities

/** The welcome screen's choices, under the names it starts them by. */
typealias AddPlaylistUrlActivity = M3uLogActivity
typealias AddPlaylistManualActivity = EnterActivity
typealias LocalMediaActivity = com.velbevel.ndplayer.activities.MainActivity
typealias VpnServerActivity = com.velbevel.devplayer.vpn.activties.VPNActivity
