/*
 * Runs a memory matching game in a recycler grid whose size and number of pairs depend on the
 * current profile's level. onActivityCreated loads the game configuration from Realm by the id
 * that newInstance puts in the arguments, sizes square cards to fit the screen and builds shuffled
 * pairs of card view models. Clicks go through onItemClick to flipCard, which starts a one-second
 * timer on the first flip, compares two flipped cards and one second later marks them found or
 * turns them back. Once every pair is found the timer stops and videos play; the video result
 * shows a completion alert and may store a new fastest time for the level.
 */
package com.norradex.accessibility.fragments.Games

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.util.TypedValue
import android.view.View

import com.norradex.accessibility.R
import com.norradex.accessibility.VideoPlayerActivity
import com.norradex.accessibility.fragments.INFRecyclerFragment
import com.norradex.accessibility.models.INFLocal
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.models.api.INFApiMemoryCard
import com.norradex.accessibility.models.api.INFApiMemoryGameConfiguration
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.INFVideoPlayedResult
import com.norradex.accessibility.utils.inf_Realm
import com.norradex.accessibility.utils.inf_pathForRawFileNamed
import com.norradex.accessibility.utils.inf_speak
import com.norradex.accessibility.utils.letNotNull

import io.realm.Realm

import java.util.Collections
import java.util.Locale
import java.util.Random
import java.util.Timer
import java.util.TimerTask

import kotlin.math.floor

import org.jetbrains.anko.alert
import org.jetbrains.anko.defaultSharedPreferences
import org.jetbrains.anko.support.v4.startActivityForResult

class MemoryCardGameFragment : INFRecyclerFragment() {
	override val screenName: String
		get() = "Memory Card Game"
	override var shouldShowHeader = false
	private var textToSpeech: TextToSpeech? = null
	override var shouldAddDividerItemDecoration = false
	private var winAlertShown = false
	private var realm: Realm? = null
	override val title: String by lazy {
		getString(R.string.text_memory_game)
	}
	/**
	 * Elapsed game seconds, incremented on the Timer's own thread; flipCard starts the timer only
	 * while this is still zero.
	 */
	var seconds: Long = 0
	var cardViewModels = mutableListOf<MemoryCardViewModel>()
	/**
	 * Once stopTimer cancels it, this Timer accepts no new tasks.
	 */
	var timer = Timer()
	var foundIndexItems: List<Int> = emptyList()
	var selectedIndexItems: List<Int> = emptyList()
	lateinit var configuration: INFApiMemoryGameConfiguration
	lateinit var mAdapter: MemoryGameCardsV2Adapter
	val selectedCards: List<INFApiMemoryCard>
		get() = selectedIndexItems.map { mAdapter.gameCards!![it] }

	var foundPairs = 0

	/**
	 * Level 1 gives 2 columns by 3 rows, 6 cells for 3 pairs; any other level gives 3 by 4, 12
	 * cells for 6 pairs, so the cells always equal twice the pairs.
	 */
	val columnsForCurrentProfileLevel: Int
		get() = if (INFProfile.current(context!!).level == 1) 2 else 3

	val rowsForCurrentProfileLevel: Int
		get() = if (INFProfile.current(context!!).level == 1) 3 else 4

	val pairsForCurrentProfileLevel: Int
		get() = if (INFProfile.current(context!!).level == 1) 3 else 6

	/**
	 * Kept per profile level under a key ending in the level number; 0 means no time has been
	 * recorded yet, and commit writes synchronously.
	 */
	private var fastestTime: Long
		get() = context!!.defaultSharedPreferences.getLong("fastest_time_${INFProfile.current(context!!).level}", 0)
		set(value) {
			val editor = context!!.defaultSharedPreferences.edit()
			editor.putLong("fastest_time_${INFProfile.current(context!!).level}", value)
			editor.commit()
		}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		recyclerView?.setHasFixedSize(true)
		recyclerView?.setOverScrollMode(View.OVER_SCROLL_NEVER)
		recyclerView?.layoutManager = GridLayoutManager(context, columnsForCurrentProfileLevel)
		realm = inf_Realm()
		val configId = arguments!!.getLong("game_configuration_id")
		// findFirst()!! throws if no configuration has the id passed to newInstance.
		configuration = realm!!.where(INFApiMemoryGameConfiguration::class.java).equalTo("id", configId).findFirst()!!

		if (configuration.speak_enabled) {
			// The language can only be set once the engine reports it is ready.
			textToSpeech = TextToSpeech(context) { textToSpeech?.let { it.language = if (context != null) INFProfile.current(context!!).locale.toLocale() else Locale.ENGLISH } }
		}

		activity?.resources?.configuration?.let {
			val columns = columnsForCurrentProfileLevel.toFloat()
			val rows = rowsForCurrentProfileLevel.toFloat()
			val padding = INFPadding.half
			val statusBarHeightResourceID = context?.resources?.getIdentifier("status_bar_height", "dimen", "android")
			val statusBarHeight = if (statusBarHeightResourceID != null
					&& statusBarHeightResourceID > 0)
				context!!.resources.getDimensionPixelSize(statusBarHeightResourceID)
			else
				0

			val windowWidth = context?.resources?.displayMetrics?.widthPixels
			val windowHeight = context?.resources?.displayMetrics?.heightPixels

			// Because let is inline, this return leaves onActivityCreated itself, skipping the
			// adapter setup below.
			if (windowWidth == null || windowHeight == null) return

			// resolveAttribute fills this TypedValue; if the theme lacks the attribute, data stays
			// 0 and the height counts as 0.
			val actionBarHeight = TypedValue().run {
				context?.theme?.resolveAttribute(android.R.attr.actionBarSize, this, true)
				if (data > 0) {
					TypedValue.complexToDimensionPixelSize(data, context?.resources?.displayMetrics)
				} else {
					0
				}
			}

			// Subtracts the status bar and twice the action bar height from the full screen
			// height.
			val availableHeight = windowHeight - statusBarHeight - 2 * actionBarHeight
			// Leaves one padding gap on each side of every column; with a 1080-pixel width, 3
			// columns and a padding of 8 this is floor((1080 - 32) / 3) = 349.
			val itemWidth = floor((windowWidth.toFloat() - ((1 + columns) * padding)).div(columns)).toInt()
			val itemHeight = floor((availableHeight.toFloat() - ((1 + rows) * padding)).div(rows)).toInt()
			// Using the smaller size for both sides keeps cards square while still fitting in both
			// directions.
			val width = Math.min(itemWidth, itemHeight)
			val height = Math.min(itemWidth, itemHeight)

			mAdapter = MemoryGameCardsV2Adapter(this, configuration.card_image!!, INFCardSize(width = width, height = height))
			adapter = mAdapter
			// The grid stays hidden until refreshCards fills it.
			setRecyclerShown(false)

			refreshTheme()
		}
	}

	private fun refreshTheme() {
		// Skips rebuilding the board once every pair has been found.
		if (foundPairs != pairsForCurrentProfileLevel) {
			setup()
			refreshCards()
		}
	}

	private fun setup() {
		configuration.game.video?.fetch()
		// Locking to portrait keeps the card sizes, computed from the current width and height,
		// matching the screen.
		activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
	}

	private fun refreshCards() {
		val random = Random()
		// The Boolean key from comparing two random ints gives a random order; the loop below then
		// needs at least pairsForCurrentProfileLevel cards, or cards[i] throws.
		val cards = configuration.cards.sortedBy { _ -> random.nextInt() < random.nextInt() }
		// With no cards the tab fragment is restored and the grid is never shown.
		if (cards.isEmpty()) {
			mFragmentNavigation?.restoreTabFragment()
			return
		}

		cardViewModels.clear()

		val randomCards = mutableListOf<INFApiMemoryCard>()
		// The two view models made for each i form a pair, and randomCards[i] is the card that
		// pair shows.
		for (i in 0..(pairsForCurrentProfileLevel - 1)) {
			cardViewModels.add(MemoryCardViewModel(i))
			cardViewModels.add(MemoryCardViewModel(i))
			randomCards.add(cards[i])
		}

		Collections.shuffle(cardViewModels)

		// After the shuffle, index records each model's grid position, used for notifyItemChanged
		// and the same-card check.
		for (i in cardViewModels.indices) {
			cardViewModels[i].index = i
		}

		mAdapter.data = cardViewModels
		mAdapter.gameCards = randomCards
		mAdapter.notifyDataSetChanged()

		setRecyclerShown(true)
	}

	private fun checkIfFinished() {
		if (foundPairs == pairsForCurrentProfileLevel)
			playVideo()
	}

	override fun onDestroy() {
		// Releases the speech engine and the Realm opened in onActivityCreated.
		textToSpeech?.shutdown()
		textToSpeech = null
		realm?.close()
		super.onDestroy()
	}

	override fun onDetach() {
		// Stops speech and cancels the timer so no ticks run while the fragment is detached.
		textToSpeech?.stop()
		stopTimer()
		super.onDetach()
	}

	override fun onItemClick(position: Int) {
		super.onItemClick(position)

		mAdapter.data?.let {
			val cardViewModel = it[position]
			cardViewModel.letNotNull {
				flipCard(cardViewModel = cardViewModel)
				mAdapter.notifyItemChanged(position)
			}
		}
	}

	private fun flipCard(cardViewModel: MemoryCardViewModel) {
		// Two flipped cards mean a one-second check is pending, so further clicks are ignored
		// until it resolves.
		var flippedCardViewModels = cardViewModels.filter { it.isFlipped }.toMutableList()
		if (flippedCardViewModels.size == 2
				|| cardViewModel.isFlipped
				|| cardViewModel.isFound) {
			return
		}

		val sameCard = flippedCardViewModels.find { vm -> vm.index == cardViewModel.index }
		if (sameCard != null) return

		if (seconds == 0L) {
			startTimer()
		}

		if (cardViewModel.isFlipped) {
			cardViewModel.status = INFMemoryCardViewModelStatus.Unflipped
		} else {
			cardViewModel.status = INFMemoryCardViewModelStatus.Flipped
			flippedCardViewModels.add(cardViewModel)
		}

		val gameCard: INFApiMemoryCard? = mAdapter.gameCards?.get(cardViewModel.cardIndex)
		// Speaks the card's translated name when speech is enabled.
		textToSpeech?.inf_speak(gameCard?.t(INFTranslationKey.Name))

		if (flippedCardViewModels.size < 2) {
			return
		}

		// Handler() binds to the looper of the calling thread, the main thread, since clicks
		// arrive there.
		val handler = Handler()
		// A match is decided by cardIndex: grid positions 2 and 7 both holding cardIndex 1 count
		// as a pair. foundPairs rises at once, but the Found status and the finish check wait 1000
		// ms.
		if (flippedCardViewModels.first().cardIndex == flippedCardViewModels.last().cardIndex) {
			foundPairs++
			handler.postDelayed({
				flippedCardViewModels.forEach {
					it.status = INFMemoryCardViewModelStatus.Found
					mAdapter.notifyItemChanged(it.index)
				}
				checkIfFinished()
			}, 1000)
		} else {
			handler.postDelayed({
				flippedCardViewModels.forEach {
					it.status = INFMemoryCardViewModelStatus.Unflipped
					mAdapter.notifyItemChanged(it.index)
				}
			}, 1000)
		}
	}

	private fun startTimer() {
		val task = object : TimerTask() {
			override fun run() {
				// Runs on the Timer thread, so the title update is posted to the UI thread, and
				// only while this fragment is the current one.
				seconds++
				if (mFragmentNavigation?.currentFragment == this@MemoryCardGameFragment) {
					activity!!.runOnUiThread { inf_updateActionBarTitle(activity!!, "Time: $seconds") }
				}
			}
		}
		INFDataEventManager.queue("Started Game", inf_defaultEventProperties())
		// With a zero delay the first tick runs at once, so seconds reaches 1 right after the
		// first flip.
		timer.scheduleAtFixedRate(task, 0, 1000)
	}

	private fun playVideo() {
		stopTimer()
		INFDataEventManager.queue("Completed Game", inf_defaultEventProperties())
		// Starts the win video at once; the game's own video starts later, once its fetch returns
		// a file path.
		startActivityForResult<VideoPlayerActivity>(INFVideoPlayedResult,
				"FILE_PATH" to inf_pathForRawFileNamed(context!!, INFLocal.memoryWinVideoFileName()),
				"ONE_OFF" to true)
		val game = configuration.game

		game.video?.fetch { filePath ->
			Handler(Looper.getMainLooper()).post {
				startActivityForResult<VideoPlayerActivity>(INFVideoPlayedResult,
						"TITLE" to game.name!!,
						"FILE_PATH" to filePath!!)
			}
		}
	}

	override fun inf_defaultEventProperties(additionalProperties: Map<String, Any>?): Map<String, Any> {
		val properties = super.inf_defaultEventProperties(additionalProperties).toMutableMap()
		// Adds the stored best time for this level to every event's properties.
		properties.putAll(mapOf("high_score" to fastestTime))
		return properties
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Two videos are started, so their results can arrive twice; this flag keeps the alert
		// from showing more than once.
		if (winAlertShown) return

		if (requestCode == INFVideoPlayedResult) {
			if (resultCode == AppCompatActivity.RESULT_OK) {
				var alertMessage = "You finished in $seconds seconds!"
				// With a best of 40 and a finish in 32, the message says 8 seconds faster and 32
				// is stored; with no stored best the time is stored without that message, and
				// slower times leave it unchanged.
				if (fastestTime > 0 && fastestTime > seconds) {
					alertMessage += "\n\n " + (fastestTime - seconds) + " seconds faster than your best time.\n\nThat's a new record!"
					fastestTime = seconds
				} else if (fastestTime == 0L) {
					fastestTime = seconds
				}
				activity!!.alert(alertMessage, "Great Job!") {
					positiveButton("Awesome!") { mFragmentNavigation?.popFragment() }
				}.show()
				winAlertShown = true
			}
		}
	}

	private fun stopTimer() {
		timer.cancel()
		timer.purge()
	}

	companion object {

		/**
		 * Stores the configuration id under the key that onActivityCreated reads back.
		 */
		fun newInstance(gameConfigurationID: Long): MemoryCardGameFragment {
			val fragment = MemoryCardGameFragment()
			val bundle = Bundle(1)
			bundle.putLong("game_configuration_id", gameConfigurationID)
			fragment.arguments = bundle
			return fragment
		}
	}
}
