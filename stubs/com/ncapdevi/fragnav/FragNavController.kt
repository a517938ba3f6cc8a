// Stands in for FragNav: a stack of fragments per tab, shown one at a time in a container view.
package com.ncapdevi.fragnav

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction

/**
 * Each tab has a stack of fragments, known by their tags; the bottom one is the tab's root, asked
 * for from the [RootFragmentListener] the first time the tab is shown. Only the top fragment of the
 * selected tab is attached; the others are detached, so they keep their state. Every change is
 * committed at once, so the state can be read right after each call.
 */
class FragNavController private constructor(builder: Builder) {

    companion object {
        private const val KEY_SELECTED = "fragnav.selected"
        private const val KEY_COUNTER = "fragnav.counter"
        private const val KEY_STACK = "fragnav.stack."

        @JvmStatic
        fun newBuilder(savedInstanceState: Bundle?, fragmentManager: FragmentManager, containerId: Int) =
            Builder(savedInstanceState, fragmentManager, containerId)
    }

    enum class TransactionType { PUSH, POP, REPLACE }

    interface TransactionListener {
        fun onTabTransaction(fragment: Fragment?, index: Int)

        fun onFragmentTransaction(fragment: Fragment, transactionType: TransactionType)
    }

    interface RootFragmentListener {
        fun getRootFragment(index: Int): Fragment
    }

    class Builder(
        internal val savedInstanceState: Bundle?,
        internal val fragmentManager: FragmentManager,
        internal val containerId: Int
    ) {
        internal var rootFragmentListener: RootFragmentListener? = null
        internal var numberOfTabs = 0
        internal var selectedTabIndex = 0
        internal var transactionListener: TransactionListener? = null

        fun rootFragmentListener(listener: RootFragmentListener, numberOfTabs: Int) = apply {
            rootFragmentListener = listener
            this.numberOfTabs = numberOfTabs
        }

        fun selectedTabIndex(index: Int) = apply { selectedTabIndex = index }

        fun transactionListener(listener: TransactionListener) = apply { transactionListener = listener }

        /** Shows the selected tab (or restores the saved stacks) and reports it as a tab transaction. */
        fun build() = FragNavController(this)
    }

    private val fragmentManager = builder.fragmentManager
    private val containerId = builder.containerId
    private val rootFragmentListener = builder.rootFragmentListener
    private val transactionListener = builder.transactionListener
    private val stacks = List(builder.numberOfTabs) { ArrayList<String>() }
    private var tagCounter = 0

    var currentStackIndex = -1
        private set

    private val currentStack get() = stacks[currentStackIndex]

    /** The fragment on top of the selected tab's stack. */
    val currentFrag: Fragment?
        get() = currentStack.lastOrNull()?.let { fragmentManager.findFragmentByTag(it) }

    /** True when the selected tab shows only its root. */
    val isRootFragment: Boolean
        get() = currentStack.size <= 1

    init {
        val saved = builder.savedInstanceState
        if (saved != null && saved.containsKey(KEY_SELECTED)) {
            currentStackIndex = saved.getInt(KEY_SELECTED)
            tagCounter = saved.getInt(KEY_COUNTER)
            stacks.forEachIndexed { i, stack -> saved.getStringArrayList(KEY_STACK + i)?.let { stack.addAll(it) } }
            transactionListener?.onTabTransaction(currentFrag, currentStackIndex)
        } else {
            switchTab(builder.selectedTabIndex)
        }
    }

    /** Shows the top of tab [index]'s stack, creating its root the first time. */
    fun switchTab(index: Int) {
        if (index == currentStackIndex) return
        val transaction = fragmentManager.beginTransaction()
        if (currentStackIndex >= 0) currentFrag?.let { transaction.detach(it) }
        currentStackIndex = index
        val top = currentFrag
        if (top != null) {
            transaction.attach(top)
        } else {
            add(transaction, rootFragmentListener!!.getRootFragment(index))
        }
        transaction.commitNow()
        transactionListener?.onTabTransaction(currentFrag, index)
    }

    /** Puts [fragment] on top of the selected tab's stack. */
    fun pushFragment(fragment: Fragment) {
        val transaction = fragmentManager.beginTransaction()
        currentFrag?.let { transaction.detach(it) }
        add(transaction, fragment)
        transaction.commitNow()
        transactionListener?.onFragmentTransaction(fragment, TransactionType.PUSH)
    }

    fun popFragment() = popFragments(1)

    /** Removes the top [popDepth] fragments; the root can't be popped. */
    fun popFragments(popDepth: Int) {
        if (popDepth >= currentStack.size) {
            throw UnsupportedOperationException("You can not pop the root fragment of a tab")
        }
        val transaction = fragmentManager.beginTransaction()
        repeat(popDepth) { remove(transaction) }
        val top = currentFrag!!
        transaction.attach(top)
        transaction.commitNow()
        transactionListener?.onFragmentTransaction(top, TransactionType.POP)
    }

    /** Puts [fragment] in the place of the top of the selected tab's stack. */
    fun replaceFragment(fragment: Fragment) {
        val transaction = fragmentManager.beginTransaction()
        if (currentStack.isNotEmpty()) remove(transaction)
        add(transaction, fragment)
        transaction.commitNow()
        transactionListener?.onFragmentTransaction(fragment, TransactionType.REPLACE)
    }

    /** Pops the selected tab back to its root. */
    fun clearStack() {
        if (isRootFragment) return
        popFragments(currentStack.size - 1)
    }

    fun showDialogFragment(dialogFragment: DialogFragment) {
        dialogFragment.showNow(fragmentManager, dialogFragment.javaClass.name)
    }

    /** Saves the selected tab and every stack, for the builder to restore. */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_SELECTED, currentStackIndex)
        outState.putInt(KEY_COUNTER, tagCounter)
        stacks.forEachIndexed { i, stack -> outState.putStringArrayList(KEY_STACK + i, ArrayList(stack)) }
    }

    private fun add(transaction: FragmentTransaction, fragment: Fragment) {
        val tag = "fragnav.$currentStackIndex.${tagCounter++}"
        transaction.add(containerId, fragment, tag)
        currentStack.add(tag)
    }

    private fun remove(transaction: FragmentTransaction) {
        fragmentManager.findFragmentByTag(currentStack.removeAt(currentStack.size - 1))?.let { transaction.remove(it) }
    }
}
