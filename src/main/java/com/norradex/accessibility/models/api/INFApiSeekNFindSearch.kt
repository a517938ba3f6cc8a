/*
 * Stores one seek-and-find search in Realm, with its objectives, how many of them are revealed,
 * and the user's image. The shown list, completion check and more-to-find check all depend on
 * numberOfObjectivesToShow, which reset() sets back to two.
 */
package com.norradex.accessibility.models.api

import com.norradex.accessibility.utils.INFIdentified
import io.realm.RealmList
import io.realm.RealmObject
import kotlin.math.min

open class INFApiSeekNFindSearch : RealmObject(), INFIdentified {
    override var id: Long = 0

    var name: String? = null
    var available: Boolean = false
    var game_configuration_id: Int = 0

    var order: Int? = null
    var image: INFApiImage? = null
    var portrait_image: INFApiImage? = null

    var objective_limit: Int = 2
    var objectives: RealmList<INFApiSeekNFindObjective> = RealmList()

    var shouldAnimate: Boolean = false

    var updated_at: String = ""

    /**
     * Copies objective_limit's initial value of 2 when the object is built. Later changes to
     * objective_limit do not change this field.
     */
    var numberOfObjectivesToShow: Int = objective_limit

    var userImage: INFApiImage? = null

    val checkedObjectives: List<INFApiSeekNFindObjective> get() {
        return objectives.filter { it.checked }
    }

    // Objectives sorted by order, limited to the number currently shown
    fun getShownObjectives(): List<INFApiSeekNFindObjective> {
        val sorted = this.objectives.sort("order")
        // min keeps the end index in range. With 5 objectives and 2 shown, this returns the first
        // two by order; with 1 objective, it returns only that one.
        return sorted.subList(0, min(numberOfObjectivesToShow, sorted.size))
    }

    val hasCheckedAllShown: Boolean
        get() {
            // Counts checked objectives across all of them, shown or not, against the shown count.
            // For example, 2 shown and 2 checked gives true.
            return checkedObjectives.count() == getShownObjectives().count()
        }

    val hasMoreToFind: Boolean
        get() {
            // For example, 2 shown of 5 objectives gives true.
            return numberOfObjectivesToShow < objectives.count()
        }

    fun reset() {
        // Start over with two objectives shown
        this.numberOfObjectivesToShow = 2
        this.shouldAnimate = false
        this.userImage = null
        this.objectives.forEach { it.reset() }
    }

}

val INFImageSize.Companion.seekNFindSearchDefault get () = INFImageSize._512x512
val INFImageSize.Companion.portraitSeekNFindSearchDefault get () = INFImageSize._640x960
