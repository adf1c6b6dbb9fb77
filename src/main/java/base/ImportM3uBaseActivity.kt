package base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ui2.HiltBindingActivity

/** Base of the ImportM3u screen; its hooks are BaseBindingActivity's. */
abstract class ImportM3uBaseActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : HiltBindingActivity<VB>(inflate)
