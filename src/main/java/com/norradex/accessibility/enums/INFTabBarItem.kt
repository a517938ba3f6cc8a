/*
 * Describes each bottom-tab entry by a fallback title, a string resource and a view id. Per entry,
 * it supplies a newly made fragment and an icon drawable. The companion maps view ids back to
 * entries through fromId. SCHEDULE and SCHEDULE_WITH_TIMER share a title, a string resource and an
 * icon, and differ only in view id and fragment.
 */
package com.norradex.accessibility.enums

import android.support.v4.app.Fragment

import com.norradex.accessibility.R
import com.norradex.accessibility.fragments.CommunicationFragment
import com.norradex.accessibility.fragments.GamesFragment
import com.norradex.accessibility.fragments.MoreFragment
import com.norradex.accessibility.fragments.Progress.ProgressFragment
import com.norradex.accessibility.fragments.ScheduleFragment
import com.norradex.accessibility.fragments.SocialGuidesFragment

/**
 * The id is the view resource id, and it is the key that fromId resolves.
 */
enum class INFTabBarItem constructor(val title: String, val titleId: Int, val id: Int) {
    EXPLORE("Explore", R.string.text_explore, R.id.tab_explore),
    SCHEDULE("Schedule", R.string.text_schedule, R.id.tab_schedule),
    SCHEDULE_WITH_TIMER("Schedule", R.string.text_schedule, R.id.tab_schedule_with_timer), //schedule fragment with timer active
    COMMUNICATE("Communicate", R.string.text_communicate, R.id.tab_communicate),
    GAMES("Games", R.string.text_games, R.id.tab_games),
    MORE("More", R.string.text_more, R.id.tab_more),
    PROGRESS("Progress", R.string.text_progress, R.id.tab_progress),
    TOOLS("Tools", R.string.text_tools, R.id.tab_tools),
    VISUALS("Visuals", R.string.text_visuals, R.id.tab_visuals);


    /**
     * Each read builds a new fragment, so two reads of the same entry give two distinct instances.
     */
    val fragment: Fragment
        get() {
            when (this) {
                EXPLORE -> {
                    return SocialGuidesFragment()
                }
                SCHEDULE -> {
                    return ScheduleFragment()
                }
                SCHEDULE_WITH_TIMER -> {
                    // Three entries load their fragment class by name at runtime. Class.forName
                    // throws ClassNotFoundException if the class is absent from the build, and
                    // newInstance needs a public no-argument constructor.
                    val fragClazz = Class.forName("com.norradex.accessibility.fragments.ScheduleWithTimerFragment")
                    return fragClazz.newInstance() as Fragment
                }
                COMMUNICATE -> {
                    return CommunicationFragment.newInstance()
                }
                GAMES -> {
                    return GamesFragment()
                }
                MORE -> {
                    return MoreFragment()
                }
                PROGRESS -> {
                    return ProgressFragment()
                }
                TOOLS -> {
                    val fragClazz = Class.forName("com.norradex.accessibility.fragments.ToolsFragment")
                    return fragClazz.newInstance() as Fragment
                }
                VISUALS -> {
                    val fragClazz = Class.forName("com.norradex.accessibility.fragments.Visuals.VisualsFragment")
                    return fragClazz.newInstance() as Fragment
                }
            }
        }

    val iconResId: Int
        get() =
            when (this) {
                EXPLORE -> R.drawable.ic_tab_explore
                SCHEDULE -> R.drawable.ic_icon_tab_schedule
                SCHEDULE_WITH_TIMER -> R.drawable.ic_icon_tab_schedule
                COMMUNICATE -> R.drawable.ic_communicate
                GAMES -> R.drawable.ic_icon_tab_games
                MORE -> R.drawable.ic_icon_tab_more
                PROGRESS -> R.drawable.ic_tab_progress
                TOOLS -> R.drawable.ic_tools
                VISUALS -> R.drawable.ic_icon_tab_visuals
            }

    companion object {
        /**
         * This is filled in declaration order. If two entries shared a view id, the later one
         * would replace the earlier one.
         */
        private val ids: MutableMap<Int, INFTabBarItem>

        init {
            ids = LinkedHashMap<Int, INFTabBarItem>()
            for (value in INFTabBarItem.values()) {
                ids.put(value.id, value)
            }
        }

        /**
         * Returns null for any view id that does not belong to one of the entries.
         */
        fun fromId(id: Int): INFTabBarItem? = ids[id]
    }
}
