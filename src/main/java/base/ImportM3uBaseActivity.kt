package base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ui2.BaseBindingActivity

/** Base of the ImportM3u screen; its hooks are BaseBindingActivity's. */
abstract class ImportM3uBaseActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : BaseBindingActivity<VB>(inflate)
