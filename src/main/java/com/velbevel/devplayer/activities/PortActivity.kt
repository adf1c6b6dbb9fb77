/*
 * Full-screen activity that runs PlayerSetupHelper.setup on itself before setting activity_port as
 * its content.
 */
package com.velbevel.devplayer.activities

import android.os.Bundle
import app.ui.PlayerSetupHelper
import app.ui2.BaseFullscreenActivity
import com.velbevel.zeustvmax.R

class PortActivity : BaseFullscreenActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PlayerSetupHelper.setup(this@PortActivity)
        setContentView(R.layout.activity_port)
    }
}
