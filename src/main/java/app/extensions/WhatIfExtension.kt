/*
 * Run a block only when a string is neither null nor empty; whatIfNot also runs a fallback
 * otherwise.
 */
package app.extensions

inline fun String?.whatIf(whatIf: (String) -> Unit) {
    this?.let {
        if (it.isEmpty())
            return

        whatIf.invoke(it)
    }
}

inline fun String?.whatIfNot(whatIf: (String) -> Unit, whatIfNot: () -> Unit) {
    if (this.isNullOrEmpty()) {
        whatIfNot.invoke()
        return
    }

    whatIf.invoke(this)
}
