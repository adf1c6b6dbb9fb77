/*
 * A generic fragment base that inflates a view binding with the constructor-supplied inflater,
 * keeps it in a nullable field only between onCreateView and onDestroyView, and then runs the
 * subclass hooks in a fixed order: initViews, setupObservers, setupListeners.
 */
package app.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    var binding: VB? = null

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = bindingInflater(inflater, container, false)
        // The !! cannot fail here, because binding was assigned on the line above.
        return binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Setting the binding to null means subclasses see null whenever no view exists.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        setupObservers()
        setupListeners()
    }

    protected abstract fun initViews()
    protected abstract fun setupObservers()
    protected abstract fun setupListeners()
}
