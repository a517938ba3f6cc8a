/*
 * Holds one trial of a progress skill, with its state stored as a string.
 */
package com.norradex.accessibility.models.api

import io.realm.RealmObject

open class INFApiProgressSkillTrial : RealmObject() {

    /**
     * Any string that matches no state, including the empty default, reads as Unchecked.
     */
    val state: INFCheckmarkViewState
        get() = try {
            INFCheckmarkViewState.valueOf(stateString)
        } catch (e: IllegalArgumentException) {
            INFCheckmarkViewState.Unchecked
        }

    var order: Int? = null

    var stateString: String = ""

}
