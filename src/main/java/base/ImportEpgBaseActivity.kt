package base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ui2.BaseBindingActivity

/** Base of the ImportEpg screen; its hooks are BaseBindingActivity's. */
abstract class ImportEpgBaseActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : BaseBindingActivity<VB>(inflate)
