/*
 * A timed memory card-matching game: the game record is looked up in Realm by the id passed in the
 * fragment arguments, and its cards are shown in a grid backed by an adapter. The first tap starts
 * a one-second Timer that shows the elapsed time in the action bar. Once two cards are face up,
 * taps are blocked for one second, and then a pair with equal ids is marked matched and both cards
 * are turned back down. When the adapter reports nothing remaining, the timer stops and a win
 * video plays. When the video returns successfully, the time is compared with the stored best for
 * the profile level, saved, and shown in an alert.
 */
package com.norradex.accessibility.fragments

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norradex.accessibility.R
import com.norradex.accessibility.VideoPlayerActivity
import com.norradex.accessibility.models.INFLocal
import com.norradex.accessibility.models.INFMemoryGameCard
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.models.api.INFApiGame
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFVideoPlayedResult
import com.norradex.accessibility.utils.inf_Realm
import com.norradex.accessibility.utils.inf_pathForRawFileNamed
import com.norradex.accessibility.views.adapters.MemoryGameCardsAdapter
import java.util.Timer
import java.util.TimerTask
import org.jetbrains.anko.alert
import org.jetbrains.anko.defaultSharedPreferences
import org.jetbrains.anko.gridView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.dip
import org.jetbrains.anko.onItemClick
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.support.v4.startActivityForResult
import org.jetbrains.anko.verticalLayout

class MemoryGameFragment : INFFragment() {

    var game: INFApiGame? = null
    var mAdapter: MemoryGameCardsAdapter? = null
    var selectedCards: MutableList<INFMemoryGameCard> = mutableListOf()
    /**
     * Blocks further taps while the delayed pair check is pending; it is set when the second card
     * is picked and cleared inside the delayed block.
     */
    var hasSelectedCards: Boolean = false
    /**
     * The timer is created once per fragment instance, and after stopTimer cancels it, it cannot
     * schedule new tasks.
     */
    var timer: Timer = Timer()
    /**
     * These are elapsed whole seconds, incremented on the timer thread; zero means the game has
     * not started yet.
     */
    var seconds: Long = 0
    /**
     * This is the best time in seconds for the current profile level, where 0 means no time has
     * been recorded.
     */
    var fastestTime = 0L

    //Mark: from INFFragment
    override val title: String by lazy { getString(R.string.text_memory_game) }
    override val screenName = "Memory Game"

    companion object {
        /**
         * The id is stored under "game_id", which onCreate reads back with a non-null assertion.
         */
        fun newInstance (gameID: Long) : MemoryGameFragment {
            val fragment = MemoryGameFragment()
            val bundle = Bundle(1)
            bundle.putLong("game_id", gameID)
            fragment.arguments = bundle
            return fragment
        }
    }

    //Mark: lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Yields the first stored game whose id matches, or null if none does.
        game = inf_Realm().where(INFApiGame::class.java).equalTo("id", arguments!!.getLong("game_id")).findFirst()
        mAdapter = MemoryGameCardsAdapter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return UI {
            verticalLayout {
                gridView {
                    id = R.id.grid_view
                    adapter = mAdapter
                    numColumns = numberOfColumns() //2 for level 1, 3 otherwise.
                    horizontalSpacing = dip(INFPadding.half)
                    verticalSpacing = dip(INFPadding.half)
                    // Only the tapped position is passed on; the other click parameters are
                    // ignored.
                    onItemClick { parent, view, position, id -> handleCardFlip(position) }
                }.lparams(width = matchParent, height = 0) {
                    weight = 1f
                    topMargin = dip(INFPadding.half)
                    leftMargin = dip(INFPadding.half)
                    rightMargin = dip(INFPadding.half)
                }
            }
        }.view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        //Retrieve prior scores.
        fastestTime = context.defaultSharedPreferences.getLong("fastest_time_"+ INFProfile.current(context).level, 0L)
        if (fastestTime > 0) inf_updateActionBarTitle(activity!!, getString(R.string.fastest_time_, fastestTime))

        activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onDetach() {
        // Cancelling here stops ticks from touching the activity after the fragment is detached.
        stopTimer()
        super.onDetach()
    }

    //Mark: logic
    internal fun handleCardFlip(position: Int) {
        //if the user has already selected cards, don't allow them to select more. Wait for the timings.
        if (hasSelectedCards) return

        if (seconds == 0L) startTimer()

        val card = mAdapter!!.getItem(position)
        // Taps on matched or already face-up cards do nothing, so tapping one card twice cannot
        // form a pair.
        if (!card.isMatched && !card.isFlipped) {
            card.isFlipped = true //flip the card face up.
            if (selectedCards.size <= 2) selectedCards.add(card) //track the card if it's still in the visible queue.
            // The one-second delay keeps both chosen cards visible before they are compared and
            // turned down.
            if (selectedCards.size == 2) {
                hasSelectedCards = true
                Handler().postDelayed({
                    // Two cards form a pair when their ids are equal.
                    if (selectedCards.first().id == selectedCards.last().id) { //match!!
                        for (selectedCard: INFMemoryGameCard in selectedCards) selectedCard.isMatched = true
                    }
                    //Flip the selected cards back down.
                    for (selectedCard: INFMemoryGameCard in selectedCards) selectedCard.isFlipped = false

                    //Clear all selections, so that we can continue playing
                    selectedCards.clear()
                    hasSelectedCards = false
                    mAdapter!!.notifyDataSetChanged()

                    // With no items left the game is finished, which stops the timer and plays the
                    // win video, unless the player has already left the game.
                    if (mAdapter!!.numberOfItemsRemaining() == 0 && isAdded) playVideo()

                }, 1000)
            }
            // Redraws right away so the newly flipped card shows face up.
            mAdapter!!.notifyDataSetChanged()
        }
    }

    //Mark: timing
    private fun startTimer() {
        INFDataEventManager.queue("Started Game", inf_defaultEventProperties())
        // Ticks start with no delay and repeat every 1000 ms on the Timer's own thread, which is
        // why the title update goes through runOnUiThread.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // The title changes only while this fragment is the current one in navigation.
                seconds += 1
                // Update the title of the Action Bar with the updated timing.
                if (mFragmentNavigation?.currentFragment == this@MemoryGameFragment) activity!!.runOnUiThread { inf_updateActionBarTitle(activity!!, getString(R.string.time_, seconds)) }
            }
        }, 0, 1000)
    }

    private fun stopTimer() {
        timer.cancel()
        timer.purge()
    }

    private fun playVideo() {
        stopTimer()
        // The completion event carries high_score, which at this point is still the previous best
        // time.
        INFDataEventManager.queue("Completed Game", inf_defaultEventProperties())
        //MARK: play a video.
        startActivityForResult<VideoPlayerActivity>(INFVideoPlayedResult, Pair("FILE_PATH", inf_pathForRawFileNamed(context!!, INFLocal.memoryWinVideoFileName())), Pair("ONE_OFF", true))
    }

    override fun inf_defaultEventProperties(additionalProperties: Map<String, Any>?): Map<String, Any> {
        val properties = super.inf_defaultEventProperties(additionalProperties).toMutableMap()
        // Adds the fastest time held at call time under "high_score" to the base properties.
        properties.putAll(mapOf("high_score" to fastestTime))
        return properties
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the win video request reaches the scoring step.
        if (requestCode == INFVideoPlayedResult && resultCode == RESULT_OK) {
            //Alert telling them how long it took to finish. Ensure this it the fastest time, else report compared to previous time.
            var alertBody = getString(R.string.games_you_finished_in, seconds)
            // For example, with a best of 50 and a finish of 42, the alert adds "8 seconds faster"
            // and the best becomes 42. With a finish of 60, neither branch runs, so 50 is stored
            // again.
            if (fastestTime > 0 && fastestTime > seconds) {
                alertBody += "\n\n"
                alertBody += getString(R.string.games_seconds_faster, fastestTime - seconds)
                fastestTime = seconds
            }
            else if (fastestTime == 0L) { fastestTime = seconds }
            // commit writes the preference synchronously before the alert is shown.
            context!!.defaultSharedPreferences.edit().putLong("fastest_time_"+ INFProfile.current(context!!).level, fastestTime).commit()

            activity!!.alert(alertBody, getString(R.string.great_job)){
                positiveButton(getString(R.string.awesome)) {
                    // Dismissing the alert leaves the game screen.
                    mFragmentNavigation?.popFragment()
                }
            }.show()
        }
    }
    /**
     * Level 1 gets 2 columns, and every other level gets 3.
     */
    internal fun numberOfColumns(): Int = if (INFProfile.current(context!!).level == 1) 2 else 3
}
