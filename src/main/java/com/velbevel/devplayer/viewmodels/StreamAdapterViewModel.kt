/*
 * Declares a view model that adds nothing to what AppViewModel2 provides.
 */
package com.velbevel.devplayer.viewmodels

import app.viewmodel.tasks.AppViewModel2

class StreamAdapterViewModel : AppViewModel2()
