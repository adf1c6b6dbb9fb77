package ui

import androidx.appcompat.app.AppCompatActivity

/** Base of the movie detail screen, which builds its own binding; initActivity() runs once in its onCreate. */
abstract class BaseActivity : AppCompatActivity() {
    open fun initActivity() {}
}
