package base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ui2.HiltBindingActivity

/** Base of the M3uLog screen; its hooks are BaseBindingActivity's. */
abstract class M3uLogBaseActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : HiltBindingActivity<VB>(inflate)
