package com.norradex.accessibility.models.api

/**
 * The state of a progress trial; string is what a trial stores in stateString.
 */
enum class INFCheckmarkViewState(val string: String) {
    Unchecked("Unchecked"),
    Checked("Checked"),
    Incomplete("Incomplete")
}
