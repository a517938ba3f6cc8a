/*
 * Builds and runs a swipeable introduction. onCreate assembles a list of INFOnboardingPage entries
 * whose content depends on the current organization, app and theme, hands that list to an
 * OnboardingPagerAdapter, and lays out a pager above Skip and Next buttons. Each page selection
 * refreshes the Next label. Next advances, and on the last page leaves through skip(). skip()
 * picks its destination by comparing the theme ID captured when the activity was created with the
 * current one, and by whether the screen was opened as a replay.
 */
package com.norradex.accessibility

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.widget.Button

import com.norradex.accessibility.enums.INFApiAppIDEnum
import com.norradex.accessibility.models.api.INFApiApp
import com.norradex.accessibility.models.api.INFApiOrganization
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFApiThemeIDEnum
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.inf_setPreferredFont
import com.norradex.accessibility.views.INFViewPager

import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.enabled
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.support.v4.onPageChangeListener

class OnboardingActivity : AppCompatActivity() {
	
	private lateinit var mPager: ViewPager
	private var mPagerAdapter: OnboardingPagerAdapter? = null
	/**
	 * Read once when the activity is constructed, so skip() can tell whether the theme changed
	 * while this screen was open.
	 */
	private val currentThemeID = INFApiTheme.currentID
	/**
	 * Taken from the "isReplay" intent extra. When it is true and the theme is unchanged, skip()
	 * only finishes, without starting MainActivity.
	 */
	private var isReplay = false
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		isReplay = intent.getBooleanExtra("isReplay", false)
		val currentThemeIDEnum = INFApiTheme.currentIDEnum
		// The logo page always comes first and is marked to skip tinting. Every later branch adds
		// exactly one page, except the ThemeSwitcher check, so the list holds 7 or 8 pages.
		val pageData = mutableListOf(INFOnboardingPage(title = null, subtitle = null, assetPath = "App/logo_wolfmuseumofexplorationinnovation.png").apply { skipTint = true })
		
		val orgName = INFApiOrganization.current?.name
		if (orgName != null) {
			// The organization name fills the format argument and is also the first entry of the
			// second argument's list.
			pageData.add(INFOnboardingPage(getString(R.string.onboarding_accessible_experiences, orgName), listOf(orgName, getString(R.string.onboarding_accessible_for_all)), null, null))
		} else {
			// With no organization, the format argument is an empty string and the list holds only
			// the accessible-for-all string.
			pageData.add(INFOnboardingPage(getString(R.string.onboarding_accessible_experiences, ""), listOf(getString(R.string.onboarding_accessible_for_all)), null, null))
		}
		
		// The ThemeSwitcher placeholder page is added only when the app is one of these four.
		if(INFApiApp.isCurrentlyEnum(INFApiAppIDEnum.FieldForAll, INFApiAppIDEnum.HoustonAirportSystems,
						INFApiAppIDEnum.Teacher, INFApiAppIDEnum.NapervilleLib)) {
			pageData.add(INFOnboardingPage(INFOnboardingPage.INFOnboardingPlaceholderType.ThemeSwitcher))
		}
		
		pageData.add(INFOnboardingPage(getString(R.string.onboarding_guides), listOf("Guides"), getString(R.string.onboarding_guides_subtitle), "onboarding/onboarding_guides.png"))
		pageData.add(INFOnboardingPage(getString(R.string.onboarding_schedule), listOf("Schedule"), getString(R.string.onboarding_schedule_subtitle), "onboarding/onboarding_schedule.png"))
		// The fifth content slot is Tools for this one theme and Communicate for every other
		// theme.
		if(INFApiTheme.isCurrentlyEnum(INFApiThemeIDEnum.SensoryFriendlySheddAquarium)) {
			pageData.add(INFOnboardingPage(getString(R.string.onboarding_tools), listOf("Tools"), getString(R.string.onboarding_tools_subtitle), "onboarding/onboarding_tools.png"))
		} else {
			pageData.add(INFOnboardingPage(getString(R.string.onboarding_communicate), listOf("Communicate"), getString(R.string.onboarding_communicate_subtitle), "onboarding/onboarding_communicate.png"))
		}
		
		// The next slot is Progress for AllInSwim, Visuals for SensoryCPL, and Games otherwise.
		if (currentThemeIDEnum == INFApiThemeIDEnum.AllInSwim) {
			pageData.add(INFOnboardingPage(getString(R.string.onboarding_progress), listOf("Progress"), getString(R.string.onboarding_progress_subtitle), "onboarding/onboarding_progress.png"))
		} else if (currentThemeIDEnum == INFApiThemeIDEnum.SensoryCPL) {
			pageData.add(INFOnboardingPage(getString(R.string.onboarding_visuals), listOf("Visuals"), getString(R.string.onboarding_visuals_subtitle), "onboarding/onboarding_visuals.png"))
		} else {
			pageData.add(INFOnboardingPage(getString(R.string.onboarding_games), listOf("Games"), getString(R.string.onboarding_games_subtitle), "onboarding/onboarding_games.png"))
		}
		
		// Both branches use the same image and label. Only the texts differ by whether the theme
		// has a map.
		if (INFApiTheme.current.hasMap) {
			pageData.add(INFOnboardingPage(getString(R.string.onboarding_more), listOf("More"), getString(R.string.onboarding_more_subtitle), "onboarding/onboarding_more.png"))
		} else {
			pageData.add(INFOnboardingPage(getString(R.string.onboarding_more_no_map), listOf("More"), getString(R.string.onboarding_more_no_map_subtitle), "onboarding/onboarding_more.png"))
		}
		
		// Set up the ViewPager with the sections adapter.
		mPagerAdapter = OnboardingPagerAdapter(supportFragmentManager)
		// The data is set before the adapter is attached to the pager below, so the pager's first
		// layout already sees every page.
		mPagerAdapter?.data = pageData
		
		setContentView(UI {
			verticalLayout {
				backgroundColor = ContextCompat.getColor(context, R.color.colorBackground)
				
				frameLayout {
					// mPager is assigned inside the layout builder. prev(), next(),
					// updateNextButton() and onBackPressed() all depend on it, so none of them may
					// run before setContentView.
					mPager = (ankoView({ INFViewPager(it) }, theme = 0) {
						id = R.id.view_pager
						adapter = mPagerAdapter
						onPageChangeListener {
							onPageSelected {
								// The label changes only on page selection. Because the list
								// always has more than one page, the initial "Next" label is
								// correct for page 0.
								updateNextButton()
							}
						}
					}.lparams(width = matchParent))
				}.lparams(height = dip(0), weight = 1f)
				
				linearLayout {
					button {
						id = R.id.skip_button
						text = getString(R.string.text_skip)
						background = null
						setTextColor(Color.BLACK)
						inf_setPreferredFont(context)
						onClick { skip() }
					}.lparams(width = dip(0), weight = 0.25f){
						margin = dip(INFPadding.half)
					}
					
					button {
						id = R.id.next_button
						text = getString(R.string.text_next)
						inf_setPreferredFont(context)
						textColor = Color.WHITE
						onClick { next() }
					}.lparams(width = dip(0), weight = 0.75f){
						margin = dip(INFPadding.half)
					}
				}.lparams(width = matchParent, height = dip(80))
			}
		}.view)
	}
	
	private fun prev() {
		// Clamped at 0 so stepping back from the first page stays put.
		mPager.setCurrentItem(Math.max(0, mPager.currentItem - 1))
	}
	
	fun next() {
		
		// On the last page this calls skip(), and the setCurrentItem below then clamps to the same
		// index. For example, with 7 pages at item 6, min(6, 7) leaves the pager on 6.
		if (mPager.currentItem == mPagerAdapter!!.count - 1) {
			skip()
		}
		mPager.setCurrentItem(Math.min(mPagerAdapter!!.count - 1, mPager.currentItem + 1))
		
	}
	
	fun updateNextButton() {
		val btn = findViewById<Button>(R.id.next_button)
		// For example, with 7 pages, only item 6 shows the get-started text.
		if (mPager.currentItem == mPagerAdapter!!.count - 1) {
			btn.text = getString(R.string.text_get_started)
		} else {
			btn.text = getString(R.string.text_next)
		}
		
	}
	
	fun skip() {
		// Both buttons are disabled first, so taps arriving while the activity finishes cannot
		// call skip() again and start MainActivity twice.
		findViewById<Button>(R.id.next_button).enabled = false
		findViewById<Button>(R.id.skip_button).enabled = false
		this.finish()
		// If the theme changed, MainActivity is started with CLEAR_TASK and NEW_TASK so it
		// replaces the whole task. Otherwise a first run starts it normally, and a replay just
		// finishes back to whatever lies beneath.
		if (currentThemeID != INFApiTheme.currentID) {
			val mainIntent = Intent(this, MainActivity::class.java)
			mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
			startActivity(mainIntent)
		} else if (!isReplay) {
			startActivity<MainActivity>()
		}
	}
	
	override fun onBackPressed() {
		
		if (mPager.currentItem == 0) {
			// If the user is currently looking at the first step, allow the system to handle the
			// Back button. This calls finish() on this activity and pops the back stack.
			super.onBackPressed()
		} else {
			// Otherwise, select the previous step.
			prev()
		}
	}
}
