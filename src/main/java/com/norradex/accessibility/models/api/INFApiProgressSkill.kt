/*
 * Stores a progress skill with its ordered trials and renders them as a one-line text summary. The
 * first sync of a new skill creates five unchecked trials. resetTrials later sets every trial back
 * to unchecked, and shareString reads each trial's current state in list order.
 */
package com.norradex.accessibility.models.api

import com.norradex.accessibility.utils.INFIdentified
import com.norradex.accessibility.utils.INFSyncable
import com.norradex.accessibility.utils.inf_Realm

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import org.json.JSONObject

open class INFApiProgressSkill : RealmObject(), INFSyncable, INFIdentified {
    @PrimaryKey override var id: Long = 0
    var updated_at: String = ""
    var available: Boolean = false
    var theme_id: Int = 0
    var order: Int? = null
    var name: String = ""

    var image: INFApiImage? = null
    var trials: RealmList<INFApiProgressSkillTrial> = RealmList()

    fun resetTrials() {
        // This opens its own write transaction, because Realm objects can only be changed inside
        // one.
        inf_Realm().executeTransaction {
            for (trial in trials) {
                trial.stateString = INFCheckmarkViewState.Unchecked.string
            }
        }
    }

    fun shareString(): String {
        // For example, a skill named Jump whose trials are Checked, Incomplete and Unchecked gives
        // "Jump: ✅❌-".
        var retVal = "$name: "
        for (trial in trials) {
            retVal += when (trial.state) {
                INFCheckmarkViewState.Unchecked -> "-"
                INFCheckmarkViewState.Incomplete -> "\u274C"
                INFCheckmarkViewState.Checked -> "\u2705"
            }
        }
        return retVal
    }

    override fun didSync(isNew: Boolean, apiDatum: JSONObject, localRealm: Realm) {
        // Only new records get trials, so a re-sync leaves an existing skill's trials and their
        // states as they are. The trials are created in localRealm, so the caller must already
        // have a write transaction open.
        if (isNew) {
            // New skills start with five unchecked trials
            for (i in 0..4) {
                localRealm.createObject(INFApiProgressSkillTrial::class.java).also{
                    it.order = i + 1
                    it.stateString = INFCheckmarkViewState.Unchecked.string
                    trials.add(it)
                }
            }
        }
    }

}

val INFImageSize.Companion.progressSkillDefault: INFImageSize
    get() = INFImageSize._256x256
