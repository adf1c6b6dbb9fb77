package app.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ui2.HiltBindingActivity

/** Base of the VPN screen; its hooks are BaseBindingActivity's. */
abstract class BaseActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : HiltBindingActivity<VB>(inflate)
