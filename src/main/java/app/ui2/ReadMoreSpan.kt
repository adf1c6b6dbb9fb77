package app.ui2

/** The series screen imports the plot's "view more" span under this name. */
typealias ReadMoreSpan = app.ui.adapters.ReadMoreSpan
