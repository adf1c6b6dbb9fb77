package base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ui2.HiltBindingActivity

/** Base of the local-media detail screen: observeData() is its observer hook. */
abstract class ViewBindingActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) :
    HiltBindingActivity<VB>(inflate) {

    open fun observeData() {}

    override fun initObservers() {
        observeData()
    }
}
