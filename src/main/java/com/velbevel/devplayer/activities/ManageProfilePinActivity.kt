/*
 * Hosts ParentalPasswordFragment, built with true, in fragmentContainer and has no listeners or
 * observers of its own.
 */
package com.velbevel.devplayer.activities

import app.ui2.InjectableActivity
import app.category.ParentalPasswordFragment
import com.velbevel.zeustvmax.R
import app.binding.ConstraintRootBinding

class ManageProfilePinActivity :
    InjectableActivity<ConstraintRootBinding>(ConstraintRootBinding::inflate) {
    override fun setupListeners() {}

    override fun observeViewModel() {}

    override fun initViews() {
        val fragment = ParentalPasswordFragment(true)
        // replace swaps out whatever fragment fragmentContainer already holds rather than adding
        // another one.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment)
            .commit()
    }
}
