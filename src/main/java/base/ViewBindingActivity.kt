package base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ui2.BaseBindingActivity

/** Base of the local-media detail screen: observeData() is its observer hook. */
abstract class ViewBindingActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) :
    BaseBindingActivity<VB>(inflate) {

    open fun observeData() {}

    override fun initObservers() {
        observeData()
    }
}
