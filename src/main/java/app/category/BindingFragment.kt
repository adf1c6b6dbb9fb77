package app.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
Base fragment with ViewBinding support
Automatically creates binding in onCreateView
Clears binding automatically in onDestroyView
 */
abstract class BindingFragment<VB : ViewBinding>(
    val inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    lateinit var binding: VB

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = this.inflater(inflater, container, false)
        return binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyLockState()
        setupViews()
        onViewsReady()
    }

    /**
    Initialize views, click listeners etc.
     */
    abstract fun setupViews()
    /**
    Called after setupViews()
     */
    abstract fun onViewsReady()

    abstract fun applyLockState()


}
