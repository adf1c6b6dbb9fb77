package app.ui2

/** Detail screen base whose initActivity() performs the injection the subclass defines. */
abstract class DetailActivityBase : ui.BaseActivity() {
    abstract fun injectActivity()

    override fun initActivity() {
        injectActivity()
    }
}
