/*
 * Plain question-and-answer pair for one FAQ entry, with empty-string defaults.
 */
package com.velbevel.devplayer.models

import androidx.annotation.Keep

@Keep
data class FAQModel (
    var question: String = "",
    var answer: String = ""
)
