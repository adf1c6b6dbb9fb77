package app.category

/** Shows the required-field error on the input matching the reported index. */
class TabIndexObserver(private val fragment: LoginFragment) : (Int?) -> Unit {
    override fun invoke(index: Int?) {
        val b = fragment.binding ?: return
        // A null index, or any value other than 0 to 2, shows no error.
        when (index) {
            0 -> fragment.showRequiredError(b.etName)
            1 -> fragment.showRequiredError(b.etP1)
            2 -> fragment.showRequiredError(b.etP2)
        }
    }
}
