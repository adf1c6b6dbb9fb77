package app.ui2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import com.velbevel.devplayer.activities.Check123Activity

/**
 * Base of the screens that inflate a view binding: inflates it with the inflater the subclass
 * passes, sets it as the content view and calls each setup hook once, in the order below.
 */
abstract class BaseBindingActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) :
    AppCompatActivity() {

    private var _binding: VB? = null

    val binding: VB
        get() = _binding ?: throw IllegalStateException("The binding is read before onCreate")

    fun requireBinding(): VB = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = inflate(layoutInflater)
        setContentView(binding.root)
        setupActivity()
        initLayout()
        initViews()
        setupViews()
        setupAppBar()
        initData()
        initObservers()
        observeViewModel()
        setupListeners()
        registerListeners()
        setupClickListeners()
        setClickListeners()
        handleIntentAction()
        loadData()
        fetchRemoteData()
        onViewReady()
        onDataReady()
        onEmptyHook()
    }

    open fun setupActivity() {}
    open fun initLayout() {}
    open fun initViews() {}
    open fun setupViews() {}
    open fun setupAppBar() {}
    open fun initData() {}
    open fun initObservers() {}
    open fun observeViewModel() {}
    open fun setupListeners() {}
    open fun registerListeners() {}
    open fun setupClickListeners() {}
    open fun setClickListeners() {}
    open fun handleIntentAction() {}
    open fun loadData() {}
    open fun fetchRemoteData() {}
    open fun onViewReady() {}
    open fun onDataReady() {}
    open fun onEmptyHook() {}

    // Ads are not rebuilt: the ad containers stay empty.
    open fun loadAds(container: Any?, container2: Any?) {}
    open fun showAds(container: Any?, container2: Any?) {}
    open fun loadAd(container: Any?, container2: Any?) {}
    open fun banner(container: Any?, container2: Any?) {}
    open fun setupFooter(container: Any?, container2: Any?) {}
    open fun setupAds() {}
    open fun setupAds(container: Any?, container2: Any?) {}
    open fun loadBannerAd(container: Any?, container2: Any?) {}

    fun hideSystemBars() {
        val controller = ViewCompat.getWindowInsetsController(window.decorView) ?: return
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    /** Gives the first view the focus (TV navigation starts there); the second is the fallback. */
    fun setInitialFocus(view: View?, fallback: View?) {
        if (view?.requestFocus() != true) {
            fallback?.requestFocus()
        }
    }

    open fun handleNoAccess() {}

    /** Access check failed: the "not original application" screen takes over. */
    open fun onAccessDenied() {
        startActivity(Intent(this, Check123Activity::class.java))
        finish()
    }

    inline fun <reified T : Activity> launchActivity() {
        startActivity(Intent(this, T::class.java))
    }
}
