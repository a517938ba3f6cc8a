package com.norradex.accessibility.fragments.Progress

/** Told when one trial checkbox of a progress skill row is checked or unchecked. */
interface OnTrialCheckBoxCheckedListener {
    fun onTrialCheckBoxChecked(progressSkillPosition: Int, trialIndex: Int, checked: Boolean)
}
