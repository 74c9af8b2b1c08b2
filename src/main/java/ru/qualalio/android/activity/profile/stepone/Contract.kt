package ru.qualalio.android.activity.profile.stepone

import ru.qualalio.android.extensions.showDiff
import ru.qualalio.android.extensions.toMap

// Различия между двумя состояниями в виде строки.
fun CommonViewState.showDiff(otherState: CommonViewState): String {
    // Both states are turned into maps and compared field by field; the empty string is the
    // starting prefix.
    return this.toMap().showDiff(otherState.toMap(), "")
}
