/*
 * Holds hard-coded, per-theme configuration that the rest of the app reads through
 * companion-object functions, each keyed by an INFApiThemeIDEnum that defaults to
 * INFApiTheme.currentIDEnum. The largest path builds the More screen. moreModulesFor takes the
 * ordered type list from moreModuleTypesFor, turns each entry into a module through moduleForType,
 * and drops entries that come back null because the theme lacks the link, page or flag they need.
 * moduleForType gets its routes and labels from the lookup functions further down, most of which
 * return null for themes they do not list. Other functions build asset paths under Themes/<slug>_/
 * for the memory game and the maps, and the memory deck is a freshly shuffled list of matched
 * pairs on each call. Apart from the lazily built games list no state is kept, but several module
 * branches read the current theme, app or profile rather than the theme passed in.
 */
package com.norradex.accessibility.models

import com.norradex.accessibility.MyApp
import com.norradex.accessibility.models.api.INFApiApp
import com.norradex.accessibility.models.api.INFApiPage
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFApiThemeIDEnum
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFRoute
import com.norradex.accessibility.utils.INFRouteScheme
import com.norradex.accessibility.utils.INFTranslationKey
import java.net.URLEncoder
import java.util.Locale
import java.util.Random

// Local model or configuration info

class INFLocal {
    /**
     * Everything lives in the companion object, so callers use INFLocal.x() without an instance.
     * Default arguments are evaluated at each call, so a function relying on the
     * INFApiTheme.currentIDEnum default can return a different result after the current theme
     * changes.
     */
    companion object {

        // App games

        private fun initialGames(): List<INFGame> {
            // Returns a new empty list. It is exposed only through the read-only List type of
            // games, so games stays empty unless this body changes.
            return mutableListOf<INFGame>()
        }

        /**
         * The lazy delegate builds this once, on first access, and by default synchronizes that
         * first computation across threads. Later reads return the same list. It does not depend
         * on the theme, unlike gamesFor below.
         */
        val games: List<INFGame> by lazy { initialGames() }

        /**
         * Builds a fresh one-element list on each call, with the image path taken from the theme
         * slug. For a slug of abc the path is Themes/abc_/memory/abc_games_memory_logo.png. The
         * game id is 1 whichever theme is given.
         */
        fun gamesFor(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): List<INFGame> {
            // forIDEnum resolves the enum to the theme object whose slug names the asset folder.
            // The same lookup starts every path-building function in this class.
            val theme = INFApiTheme.forIDEnum(themeEnum)
            return listOf(
                INFGame(id = 1, name = "Memory Game", imagePath = "Themes/${theme.slug}_/memory/${theme.slug}_games_memory_logo.png")
            )
        }

        /**
         * Returns count/2 matched pairs in random order, so count is rounded down to an even
         * number: count 7 gives 3 pairs and 6 cards, and count 0 gives an empty list. count/2 must
         * lie between 0 and the theme's image total, or subList throws; for Field, count 24 asks
         * for 12 of 11 images. Because themeEnum has a default and count does not, callers either
         * pass both arguments or name count.
         */
        fun memoryGameCardsFor(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum, count: Int): List<INFMemoryGameCard> {
            // Number of card images for the theme, numbered from 1. Field has 11, so its
            // files run from _memory_1 to _memory_11. Themes not listed use 12.
            val initialMemoryGameCardCount = when(themeEnum) {
                // Each value here must match how many numbered card images exist in that theme's
                // memory folder. A value that is too high produces paths to files that are not
                // there, and one that is too low leaves images that can never be drawn.
                INFApiThemeIDEnum.AccessHmns -> 18
                INFApiThemeIDEnum.Field -> 11
                INFApiThemeIDEnum.FieldPlayLab -> 13
                INFApiThemeIDEnum.Licm4all -> 14
                INFApiThemeIDEnum.Mpm -> 13
                INFApiThemeIDEnum.ExploreCml -> 15
                // MnZoo and SensoryFriendlySheddAquarium have the largest pools, 25 and 28 images.
                // Their largest valid decks are therefore 50 and 56 cards.
                INFApiThemeIDEnum.MnZoo -> 25
                INFApiThemeIDEnum.SensoryFriendlySheddAquarium -> 28
                else -> 12
            }
            // Holds every card of the theme once, with ids 1 through the count, before any are
            // picked. It is mutable because the shuffle below swaps entries in place.
            val initialMemoryGameCards = mutableListOf<INFMemoryGameCard>()
            // The slug from this theme is used both for the folder and for the file prefix of
            // every card path.
            val theme = INFApiTheme.forIDEnum(themeEnum)
            // The range is inclusive, so card ids and file numbers start at 1 to match the
            // numbered images. With a pool of 13, the last path ends in _memory_13.png.
            for (i in 1..initialMemoryGameCardCount) {
                // For slug abc and i = 4, this adds a card with id 4, name Card 4 and image
                // Themes/abc_/memory/abc_memory_4.png.
                initialMemoryGameCards.add(
                    INFMemoryGameCard(
                        id = i.toLong(),
                        name = "Card $i",
                        imagePath = "Themes/${theme.slug}_/memory/${theme.slug}_memory_$i.png"
                    )
                )
            }
            // shuffle cards
            Random().let { rng ->
                val lastIndex = initialMemoryGameCards.size - 1
                // Visits every position once and swaps it with a position drawn from the whole
                // list, so the first count/2 cards after the loop are a random pick from the pool.
                // A new Random is created on each call, so results differ between calls and cannot
                // be replayed.
                for (index in 0..lastIndex) {
                    // nextInt(size) returns a value from 0 to size-1 inclusive, so randomIndex is
                    // always a valid index. It can equal index, and then the swap leaves the list
                    // unchanged.
                    val randomIndex = rng.nextInt(initialMemoryGameCards.size)
                    val temp = initialMemoryGameCards[index]
                    initialMemoryGameCards[index] = initialMemoryGameCards[randomIndex]
                    initialMemoryGameCards[randomIndex] = temp
                }
            }
            // subList returns a view over the shuffled pool, not a separate list. It is only read,
            // by the forEach below, before the function returns. Its bounds are where an
            // out-of-range count fails.
            val initialMemoryGameCardsSubList = initialMemoryGameCards.subList(0, count / 2)
            // Built fresh so the returned list holds exactly two entries per picked card, 2 ×
            // (count/2) in total.
            val memoryGameCards = mutableListOf<INFMemoryGameCard>()
            // Each picked card is added and then followed by its copy, so before the second
            // shuffle the pairs sit side by side: A, A', B, B'.
            initialMemoryGameCardsSubList.forEach { card ->
                memoryGameCards.add(card)
                memoryGameCards.add(card.copy()) // each card should have 2 copies that match
            }
            // The second shuffle spreads those adjacent pairs across the deck. Without it, the two
            // cards of every pair would lie next to each other.
            Random().let { rng ->
                val lastIndex = memoryGameCards.size - 1
                // Same swap loop as the first shuffle, now over the doubled list of 2 × (count/2)
                // entries.
                for (index in 0..lastIndex) {
                    val randomIndex = rng.nextInt(memoryGameCards.size)
                    val temp = memoryGameCards[index]
                    memoryGameCards[index] = memoryGameCards[randomIndex]
                    memoryGameCards[randomIndex] = temp
                }
            }
            // Each call builds a new deck, so callers that need the same deck across rounds must
            // keep the returned list themselves.
            return memoryGameCards
        }

        /**
         * Path of the card-back image in the theme's memory folder; for slug abc it is
         * Themes/abc_/memory/abc_card_back.png. Unlike the card faces, it is one shared image with
         * no number.
         */
        fun memoryCardBackImageNameFor(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String {
            val theme = INFApiTheme.forIDEnum(themeEnum)
            return "Themes/${theme.slug}_/memory/${theme.slug}_card_back.png"
        }

        /**
         * Returns only a base name, with no folder or extension, unlike the image paths above. For
         * slug abc it is abc_memory_congrats, so the caller must turn it into the actual video
         * file.
         */
        fun memoryWinVideoFileName(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String {
            val theme = INFApiTheme.forIDEnum(themeEnum)
            return "${theme.slug}_memory_congrats"
        }

        /**
         * Same pattern as memoryWinVideoFileName, for the seek-and-find game: slug abc gives
         * abc_seek_n_find_congrats.
         */
        fun seekNFindWinVideoFileName(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String {
            val theme = INFApiTheme.forIDEnum(themeEnum)
            return "${theme.slug}_seek_n_find_congrats"
        }

        // App home screen modules

        private fun moreModuleTypesFor(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): List<INFModuleType> {
            // Each branch is the ordered row list for a theme's More screen, with Header_ types
            // marking where sections start. moreModulesFor keeps this order and only removes rows
            // for which moduleForType returns null. Headers are never removed, so a section header
            // stays even if all its rows drop out. Every list begins with Header_Personalize and
            // Profile and ends with Header_Version followed by the row built as an INFImageModule.
            // Themes without a branch get the else list, which includes Information and
            // EventCalendar but no Tutorial.
            return when (themeEnum) {
                // Same rows as the else list except that EventCalendar is missing. Because of
                // that, appEventCalendarRouteString's entry for this theme is not used through
                // this list. Like the else list, it has no Tutorial row.
                INFApiThemeIDEnum.ChicagoChildrensMuseumGuide -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.Information,
                    INFModuleType.Directions,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Twitter,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex,
                )
                // The else list plus Pinterest after Instagram, ThankSponsor after Twitter and
                // Tutorial after ShareApp.
                INFApiThemeIDEnum.AccessHmns -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.Information,
                    INFModuleType.Directions,
                    INFModuleType.EventCalendar,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Pinterest,
                    INFModuleType.Twitter,
                    INFModuleType.ThankSponsor,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex,
                )
                // Has no SensoryFriendlyMap, Information or Directions rows, so the Plan Your
                // Visit section holds only EventCalendar and Website. appDirectionsRouteString's
                // null branch for this theme is therefore not reached from here.
                INFApiThemeIDEnum.AllInSwim -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.EventCalendar,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Twitter,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex,
                )
                // A reduced list with no Mission, Call, Staff, Feedback, RateApp or ShareApp rows.
                // ContactUs stands where other themes have Call, and this is the only list with
                // ContactUs, whose route is fixed rather than looked up per theme. moduleForType
                // gives its ContactSupport row a different label.
                INFApiThemeIDEnum.AlaskaAirFlyForAll -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.Tips,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.ContactUs,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Twitter,
                    INFModuleType.Header_Support,
                    INFModuleType.ContactSupport,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                // Uses InformationWeb, which needs a value from appInformationUrlString, instead
                // of the in-app Information screen. It adds Pinterest and YouTube after Twitter,
                // plus Tutorial.
                INFApiThemeIDEnum.ExploreCml -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.InformationWeb,
                    INFModuleType.Directions,
                    INFModuleType.EventCalendar,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Pinterest,
                    INFModuleType.Twitter,
                    INFModuleType.YouTube,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                // Shared by two enums. Because Header_ChangeYourSpace sits at index 2,
                // moreModulesFor renumbers the ThemePlaceholder rows at 3 and 4 to 0 and 1, so
                // they show the first two entries of INFApiApp.activeThemes. A placeholder whose
                // number has no matching active theme is dropped.
                INFApiThemeIDEnum.Field, INFApiThemeIDEnum.FieldPlayLab -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_ChangeYourSpace,
                    INFModuleType.ThemePlaceholder,
                    INFModuleType.ThemePlaceholder,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.Information,
                    INFModuleType.Directions,
                    INFModuleType.EventCalendar,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Twitter,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                // Also shared by two enums, with Header_ChangeYourAirport and two placeholders
                // numbered 0 and 1. ExternalMap replaces SensoryFriendlyMap, and these lists have
                // no Notifications, Instagram, Information or EventCalendar rows.
                INFApiThemeIDEnum.HoustonAirportSystemHOU,  INFApiThemeIDEnum.HoustonAirportSystemIAH -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_ChangeYourAirport,
                    INFModuleType.ThemePlaceholder,
                    INFModuleType.ThemePlaceholder,
                    INFModuleType.Header_Experience,
                    INFModuleType.ExternalMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.Directions,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Twitter,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                // Uses InformationWeb instead of Information, adds YouTube after Twitter and has
                // no Pinterest row. It is one of only two themes for which appYouTube returns a
                // link.
                INFApiThemeIDEnum.KansasCityZoo -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.InformationWeb,
                    INFModuleType.Directions,
                    INFModuleType.EventCalendar,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Twitter,
                    INFModuleType.YouTube,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                // Has Information, EventCalendar and Pinterest after Instagram, but no Twitter
                // row, so appTwitter is never consulted for this theme through this list.
                INFApiThemeIDEnum.Licm4all -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.Information,
                    INFModuleType.Directions,
                    INFModuleType.EventCalendar,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Pinterest,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                // Shared by MnZoo and Mpm, with exactly the same rows as PMAForAll and Moxi:
                // InformationWeb, EventCalendar and Tutorial on top of the Facebook, Instagram and
                // Twitter set.
                INFApiThemeIDEnum.MnZoo, INFApiThemeIDEnum.Mpm -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.InformationWeb,
                    INFModuleType.Directions,
                    INFModuleType.EventCalendar,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Twitter,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                // Uses the in-app Information screen rather than InformationWeb, even though
                // appInformationUrlString has a value for this theme. Pinterest comes after
                // Twitter here, while AccessHmns, ExploreCml and Licm4all place it after
                // Instagram.
                INFApiThemeIDEnum.NatureMuseum -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.Information,
                    INFModuleType.Directions,
                    INFModuleType.EventCalendar,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Twitter,
                    INFModuleType.Pinterest,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                // A reduced list with no Mission, Information, EventCalendar, Staff, RateApp or
                // ShareApp rows. SensoryCPL uses exactly the same rows in the same order.
                INFApiThemeIDEnum.NavigateMSP -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.Directions,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Twitter,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                // Uses InformationWeb, which appInformationString labels Buy Tickets for this
                // theme only. It has no Staff row.
                INFApiThemeIDEnum.NavyPier -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.InformationWeb,
                    INFModuleType.Directions,
                    INFModuleType.EventCalendar,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Twitter,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                // Has no Information row of either kind, so the Plan Your Visit section starts
                // with Directions. Millennium has the same rows in the same order.
                INFApiThemeIDEnum.NormalPl -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.Directions,
                    INFModuleType.EventCalendar,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Twitter,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                // Shared by three enums. Header_ChangeYourSpace sits at index 2, so the three
                // ThemePlaceholder rows at indices 3 to 5 are renumbered 0 to 2 and pick the first
                // three active themes. The list has neither Information nor EventCalendar rows.
                INFApiThemeIDEnum.NplNaper, INFApiThemeIDEnum.Npl95th, INFApiThemeIDEnum.NplNichols -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_ChangeYourSpace,
                    INFModuleType.ThemePlaceholder,
                    INFModuleType.ThemePlaceholder,
                    INFModuleType.ThemePlaceholder,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.Directions,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Twitter,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                // Identical to the NormalPl list, but kept as a separate branch, so editing one
                // does not change the other.
                INFApiThemeIDEnum.Millennium -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.Directions,
                    INFModuleType.EventCalendar,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Twitter,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                // The NormalPl rows plus ThankSponsor after Twitter. It is one of two lists, along
                // with AccessHmns, that show ThankSponsor.
                INFApiThemeIDEnum.OmahaZoo -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.Directions,
                    INFModuleType.EventCalendar,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Twitter,
                    INFModuleType.ThankSponsor,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                // Same rows as the MnZoo and Mpm list.
                INFApiThemeIDEnum.PMAForAll -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.InformationWeb,
                    INFModuleType.Directions,
                    INFModuleType.EventCalendar,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Twitter,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                // The only list with WhatsGoingOn, which takes EventCalendar's place. Its route
                // comes from appWhatsGoingOnUrlString, which returns the same value for every
                // theme.
                INFApiThemeIDEnum.SensoryFriendlySheddAquarium -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.InformationWeb,
                    INFModuleType.Directions,
                    INFModuleType.WhatsGoingOn,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Twitter,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                // Same rows as the MnZoo and Mpm list.
                INFApiThemeIDEnum.Moxi -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.InformationWeb,
                    INFModuleType.Directions,
                    INFModuleType.EventCalendar,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Twitter,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                // Same rows as the NavigateMSP list.
                INFApiThemeIDEnum.SensoryCPL-> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.Directions,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Twitter,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                // Uses InformationWeb and EventCalendar, places Pinterest before Twitter and adds
                // Tutorial.
                INFApiThemeIDEnum.SkirballNoahsArk -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.InformationWeb,
                    INFModuleType.Directions,
                    INFModuleType.EventCalendar,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Pinterest,
                    INFModuleType.Twitter,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Tutorial,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
                else -> listOf(
                    INFModuleType.Header_Personalize,
                    INFModuleType.Profile,
                    INFModuleType.Header_Experience,
                    INFModuleType.SensoryFriendlyMap,
                    INFModuleType.Tips,
                    INFModuleType.Mission,
                    INFModuleType.Notifications,
                    INFModuleType.Header_PlanYourVisit,
                    INFModuleType.Information,
                    INFModuleType.Directions,
                    INFModuleType.EventCalendar,
                    INFModuleType.Website,
                    INFModuleType.Header_ConnectWithUs,
                    INFModuleType.Call,
                    INFModuleType.Staff,
                    INFModuleType.Facebook,
                    INFModuleType.Instagram,
                    INFModuleType.Twitter,
                    INFModuleType.Header_Support,
                    INFModuleType.Feedback,
                    INFModuleType.ContactSupport,
                    INFModuleType.RateApp,
                    INFModuleType.ShareApp,
                    INFModuleType.Header_Version,
                    INFModuleType.PoweredByNorradex
                )
            }
        }

        /**
         * Turns the type list into modules, keeping their order. If one of the three change
         * headers appears after position 0, each row is given an index counted from the row after
         * that header; otherwise each row gets its raw position. Only ThemePlaceholder reads that
         * index, so other rows getting negative or shifted numbers has no effect.
         * mapIndexedNotNull drops rows for which moduleForType returns null, so the result can be
         * shorter than the type list.
         */
        fun moreModulesFor(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): List<INFModule> {
            // indexOfFirst returns -1 when no change header is present, which leads to the else
            // branch below. Only the first such header counts; for the Field list it is at 2.
            val firstTranslatableHeaderModuleIndex = moreModuleTypesFor(themeEnum).indexOfFirst {
                when (it) {
                    INFModuleType.Header_ChangeYourAirport -> true
                    INFModuleType.Header_ChangeYourClassroom -> true
                    INFModuleType.Header_ChangeYourSpace -> true
                    else -> false
                }
            }
            // The test is > 0, so a change header at position 0 would also take the raw-index
            // branch; in every list above such a header sits at position 2. Worked example for the
            // three Npl themes: with the header at 2, the placeholders at 3, 4 and 5 become 3-2-1
            // = 0, then 1 and 2.
            return if (firstTranslatableHeaderModuleIndex > 0) {
                // theme placeholders are indexed from the module right after the change header
                moreModuleTypesFor(themeEnum).mapIndexedNotNull { index, moduleType ->
                    moduleForType(moduleType = moduleType, themeEnum = themeEnum, index = index - firstTranslatableHeaderModuleIndex - 1)
                }
            }
            else {
                // With no change header, positions pass through unchanged. No list without a
                // change header contains ThemePlaceholder, so these indices are never read.
                moreModuleTypesFor(themeEnum).mapIndexedNotNull { index, moduleType ->
                    moduleForType(moduleType = moduleType, themeEnum = themeEnum, index = index)
                }
            }
        }

        /**
         * Maps one type to a ready module, or to null when the theme lacks what the row needs.
         * That can be a phone number, calendar, external map, social link, feedback form,
         * information URL, mission or staff page, notifications support, or a marketing URL for
         * sharing. Plain rows are INFModule objects with string attributes name, image and route,
         * and sometimes presentation_style. Header, version, theme and image rows use their own
         * classes. Every INFModule and INFImageModule built here has id 0, so the type, not the
         * id, tells rows apart.
         */
        fun moduleForType(
            moduleType: INFModuleType,
            themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum,
            index: Int? = null
        ): INFModule? {
            // For several types the image key is ic_icon_ plus the lowercased enum name, so
            // Facebook gives ic_icon_facebook. Locale.ENGLISH keeps that lowercasing the same
            // under every device locale. Renaming an enum entry therefore changes the resource
            // name it expects.
            return when (moduleType) {
                // The lookup runs twice, once for the null test and once for the route. It is a
                // plain when over the enum, so both calls give the same value, and orEmpty only
                // satisfies the type checker.
                INFModuleType.Call -> {
                    if (appPhoneNumberString(themeEnum) == null) null else {
                        INFModule(
                            id = 0,
                            moduleType = moduleType,
                            attributes = mapOf(
                                "name" to "Call Us",
                                "image" to "ic_icon_${moduleType.name.lowercase(Locale.ENGLISH)}",
                                "route" to appPhoneNumberString(themeEnum).orEmpty()
                            )
                        )
                    }
                }
                // Always built. Its route is the mail route from appSupportRouteString, and the
                // label changes only for AlaskaAirFlyForAll, the theme whose list also has a
                // separate ContactUs row.
                INFModuleType.ContactSupport -> {
                    INFModule(
                        id = 0,
                        moduleType = moduleType,
                        attributes = mapOf(
                            "name" to when (themeEnum) {
                                INFApiThemeIDEnum.AlaskaAirFlyForAll -> "App help and feedback"
                                else -> "Contact Support"
                            },
                            "image" to "ic_icon_${moduleType.name.lowercase(Locale.ENGLISH)}",
                            "route" to appSupportRouteString(themeEnum)
                        )
                    )
                }
                // The route is one fixed web address whatever the theme. The image reuses
                // ic_icon_contactsupport, the same key ContactSupport gets from its lowercased
                // name.
                INFModuleType.ContactUs -> {
                    INFModule(
                        id = 0,
                        moduleType = moduleType,
                        attributes = mapOf(
                            "name" to "Contact us",
                            "image" to "ic_icon_contactsupport",
                            "route" to "https://www.northwindflights.example/contact-us/"
                        )
                    )
                }
                // Always built, with no name attribute. Its route comes from
                // appDirectionsRouteString, which returns a route even when the theme has no
                // coordinates.
                INFModuleType.Directions -> {
                    INFModule(
                        id = 0,
                        moduleType = moduleType,
                        attributes = mapOf(
                            "route" to appDirectionsRouteString(themeEnum),
                            "image" to "ic_icon_directions"
                        )
                    )
                }
                // Dropped when appEventCalendarRouteString has no URL for the theme. Adding
                // EventCalendar to a list therefore shows a row only once that lookup returns a
                // value.
                INFModuleType.EventCalendar -> {
                    if (appEventCalendarRouteString(themeEnum) == null) null else {
                        INFModule(
                            id = 0,
                            moduleType = moduleType,
                            attributes = mapOf(
                                "route" to appEventCalendarRouteString(themeEnum).orEmpty(),
                                "image" to "ic_icon_calendar",
                                "name" to "Event Calendar"
                            )
                        )
                    }
                }
                // Only the two themes with ExternalMap in their list have a URL in
                // appExternalMapUrlString; for any other theme this row is null.
                INFModuleType.ExternalMap -> {
                    if (appExternalMapUrlString(themeEnum) == null) null else {
                        INFModule(
                            id = 0,
                            moduleType = moduleType,
                            attributes = mapOf(
                                "route" to appExternalMapUrlString(themeEnum).orEmpty(),
                                "image" to "ic_icon_maps",
                                "name" to "Map"
                            )
                        )
                    }
                }
                // Shown only when appFacebook returns a link for the theme.
                INFModuleType.Facebook -> {
                    if (appFacebook(themeEnum) == null) null else {
                        INFModule(
                            id = 0,
                            moduleType = moduleType,
                            attributes = mapOf(
                                "route" to appFacebook(themeEnum).orEmpty(),
                                "image" to "ic_icon_${moduleType.name.lowercase(Locale.ENGLISH)}"
                            )
                        )
                    }
                }
                // Uses the public appFeedback lookup; a theme without a form link loses this row.
                INFModuleType.Feedback -> {
                    if (appFeedback(themeEnum) == null) null else {
                        INFModule(
                            id = 0,
                            moduleType = moduleType,
                            attributes = mapOf(
                                "route" to appFeedback(themeEnum).orEmpty(),
                                "image" to "ic_icon_${moduleType.name.lowercase(Locale.ENGLISH)}"
                            )
                        )
                    }
                }
                // Always built, with a fixed label, and routed to an in-app screen named
                // Information. InformationWeb, by contrast, opens a URL for the theme.
                INFModuleType.Information -> {
                    INFModule(
                        id = 0,
                        moduleType = moduleType,
                        attributes = mapOf(
                            "route" to "${INFRoute.default}://Screen?name=${moduleType.name}",
                            "image" to "ic_icon_${moduleType.name.lowercase(Locale.ENGLISH)}",
                            "name" to "Admission & Hours"
                        )
                    )
                }
                // Needs two lookups. The URL decides whether the row exists, and
                // appInformationString supplies the label: Buy Tickets for NavyPier and Admission
                // & Hours for every other theme.
                INFModuleType.InformationWeb -> {
                    if (appInformationUrlString(themeEnum) == null) null else {
                        INFModule(
                            id = 0,
                            moduleType = moduleType,
                            attributes = mapOf(
                                "route" to appInformationUrlString(themeEnum).orEmpty(),
                                "image" to "ic_icon_information",
                                "name" to appInformationString(themeEnum)
                            )
                        )
                    }
                }
                // Same rule as Facebook, using appInstagram and the image key ic_icon_instagram.
                INFModuleType.Instagram -> {
                    if (appInstagram(themeEnum) == null) null else {
                        INFModule(
                            id = 0,
                            moduleType = moduleType,
                            attributes = mapOf(
                                "image" to "ic_icon_${moduleType.name.lowercase(Locale.ENGLISH)}",
                                "route" to appInstagram(themeEnum).orEmpty(),
                            )
                        )
                    }
                }
                // Reads INFApiTheme.current rather than themeEnum, so when called for another
                // theme it still uses the current theme's mission page. If that page is missing,
                // the row is null. The route carries the page as HTML, built by appPageUrlString.
                INFModuleType.Mission -> {
                    INFApiTheme.current.missionPage?.let { missionPage ->
                        INFModule(
                            id = 0,
                            moduleType = moduleType,
                            attributes = mapOf(
                                "name" to "Our Mission",
                                "image" to "ic_mission",
                                "route" to appPageUrlString(page = missionPage)
                            )
                        )
                    }
                }
                // Also tied to INFApiTheme.current: the row exists only when the current theme
                // reports hasNotifications, whatever themeEnum is passed.
                INFModuleType.Notifications -> {
                    if (!INFApiTheme.current.hasNotifications) null else {
                        INFModule(
                            id = 0,
                            moduleType = moduleType,
                            attributes = mapOf(
                                "route" to "${INFRoute.default}://Screen?name=${moduleType.name}",
                                "image" to "ic_notifications"
                            )
                        )
                    }
                }
                // Needs appPinterest, which has links for six themes. The five lists that include
                // Pinterest all have a link there; Moxi has a link but no Pinterest row.
                INFModuleType.Pinterest -> {
                    if (appPinterest(themeEnum) == null) null else {
                        INFModule(
                            id = 0,
                            moduleType = moduleType,
                            attributes = mapOf(
                                "route" to appPinterest(themeEnum).orEmpty(),
                                "image" to "ic_icon_${moduleType.name.lowercase(Locale.ENGLISH)}"
                            )
                        )
                    }
                }
                // Built as an INFImageModule rather than an INFModule, with a fixed outbound route
                // and label. It is the last row of every list.
                INFModuleType.PoweredByNorradex -> {
                    INFImageModule(
                        id = 0,
                        moduleType = moduleType,
                        attributes = mapOf(
                            "route" to "https://brightpath.example/apps",
                            "image" to "ic_powered_by_norradex",
                            "name" to "powered by Brightpath"
                        )
                    )
                }
                // Opens the Profile screen with presentation_style set to Modal. It is the only
                // row here that sets that attribute.
                INFModuleType.Profile -> {
                    INFModule(
                        id = 0,
                        moduleType = moduleType,
                        attributes = mapOf(
                            "image" to "ic_icon_avatar_placeholder",
                            "presentation_style" to "Modal",
                            "route" to "${INFRoute.default}://Screen?name=Profile"
                        )
                    )
                }
                // Always built when listed; the work is done by the in-app RateApp screen.
                INFModuleType.RateApp -> {
                    INFModule(
                        id = 0,
                        moduleType = moduleType,
                        attributes = mapOf(
                            "name" to "Rate the App",
                            "image" to "ic_star",
                            "route" to "${INFRoute.default}://Screen?name=RateApp"
                        )
                    )
                }
                // Depends on INFApiApp.current.marketing_url, not on the theme: without a
                // marketing URL the row is dropped for every theme.
                INFModuleType.ShareApp -> {
                    if (INFApiApp.current.marketing_url == null) null else {
                        INFModule(
                            id = 0,
                            moduleType = moduleType,
                            attributes = mapOf(
                                "name" to "Share the App",
                                "image" to "ic_social",
                                "route" to "${INFRoute.default}://Screen?name=ShareApp"
                            )
                        )
                    }
                }
                // Routes to the in-app screen named Maps. It is always built, even for themes
                // whose appMapImages list is empty, such as ExploreCml, KansasCityZoo and
                // NavyPier.
                INFModuleType.SensoryFriendlyMap -> {
                    INFModule(
                        id = 0,
                        moduleType = moduleType,
                        attributes = mapOf(
                            "route" to "${INFRoute.default}://Screen?name=Maps",
                            "image" to "ic_icon_maps",
                            "name" to "Sensory Friendly Map"
                        )
                    )
                }
                // Like Mission, reads the staff page of INFApiTheme.current and drops the row when
                // there is none.
                INFModuleType.Staff -> {
                    INFApiTheme.current.staffPage?.let { staffPage ->
                        INFModule(
                            id = 0,
                            moduleType = moduleType,
                            attributes = mapOf(
                                "name" to "Meet Our Staff",
                                "image" to "ic_staff",
                                "route" to appPageUrlString(page = staffPage)
                            )
                        )
                    }
                }
                // Always built when listed, and routed to an in-app screen named ThankSponsor.
                INFModuleType.ThankSponsor -> {
                    INFModule(
                        id = 0,
                        moduleType = moduleType,
                        attributes = mapOf(
                            "name" to "Thank Our Partner",
                            "image" to "ic_icon_heart",
                            "route" to "${INFRoute.default}://Screen?name=${moduleType.name}"
                        )
                    )
                }
                // index is the renumbered position from moreModulesFor. appTheme returns null for
                // a null, negative or out-of-range index, so surplus placeholders disappear.
                // theme.name!! throws if an active theme has no name, so every active theme must
                // have one. Called directly without an index, this branch yields null.
                INFModuleType.ThemePlaceholder -> {
                    appTheme(index = index)?.let { theme ->
                        INFThemeModule(
                            themeID = theme.id,
                            attributes = mapOf(
                                "name" to theme.name!!,
                                "image" to "ic_welcome"
                            )
                        )
                    }
                }
                // Replays the introduction through an in-app screen named Tutorial. The else list
                // and the ChicagoChildrensMuseumGuide list are the only ones without this row.
                INFModuleType.Tutorial -> {
                    INFModule(
                        id = 0,
                        moduleType = moduleType,
                        attributes = mapOf(
                            "route" to "${INFRoute.default}://Screen?name=${moduleType.name}",
                            "image" to "ic_welcome",
                            "name" to "Replay Introduction"
                        )
                    )
                }
                // Shown only when appTwitter returns a link. The image ic_twitter is fixed rather
                // than built from the enum name.
                INFModuleType.Twitter -> {
                    if (appTwitter(themeEnum) == null) null else {
                        INFModule(
                            id = 0,
                            moduleType = moduleType,
                            attributes = mapOf(
                                "route" to appTwitter(themeEnum).orEmpty(),
                                "image" to "ic_twitter"
                            )
                        )
                    }
                }
                // Needs appWebsite. The row has a route and an image but no name attribute.
                INFModuleType.Website -> {
                    if (appWebsite(themeEnum) == null) null else {
                        INFModule(
                            id = 0,
                            moduleType = moduleType,
                            attributes = mapOf(
                                "route" to appWebsite(themeEnum).orEmpty(),
                                "image" to "ic_public_black_24px"
                            )
                        )
                    }
                }
                // Always built. The route from appWhatsGoingOnUrlString is the same for every
                // theme.
                INFModuleType.WhatsGoingOn -> {
                    INFModule(
                        id = 0,
                        moduleType = moduleType,
                        attributes = mapOf(
                            "route" to appWhatsGoingOnUrlString(themeEnum),
                            "image" to "ic_icon_calendar",
                            "name" to "What's going on?"
                        )
                    )
                }
                // Needs appYouTube, which has links only for ExploreCml and KansasCityZoo, the two
                // lists with YouTube rows.
                INFModuleType.YouTube -> {
                    if (appYouTube(themeEnum) == null) null else {
                        INFModule(
                            id = 0,
                            moduleType = moduleType,
                            attributes = mapOf(
                                "route" to appYouTube(themeEnum).orEmpty(),
                                "image" to "ic_youtube"
                            )
                        )
                    }
                }
                // Header rows carry only a fixed English label and their type. They are never
                // null, so they always survive the filtering in moreModulesFor.
                INFModuleType.Header_Personalize -> INFHeaderModule(string = "Personalize", moduleType = moduleType)
                // Header_ChangeYourAirport, Header_ChangeYourClassroom and Header_ChangeYourSpace
                // are the three types moreModulesFor searches for when renumbering placeholders.
                // Renaming or adding such a header needs a matching change there.
                INFModuleType.Header_ChangeYourAirport -> INFHeaderModule(string = "Change your Airport", moduleType = moduleType)
                INFModuleType.Header_ChangeYourClassroom -> INFHeaderModule(string = "Change your Classroom", moduleType = moduleType)
                INFModuleType.Header_ChangeYourSpace -> INFHeaderModule(string = "Change your Space", moduleType = moduleType)
                INFModuleType.Header_Experience -> INFHeaderModule(string = "Experience", moduleType = moduleType)
                INFModuleType.Header_PlanYourVisit -> INFHeaderModule(string = "Plan Your Visit", moduleType = moduleType)
                INFModuleType.Header_ConnectWithUs -> INFHeaderModule(string = "Connect With Us", moduleType = moduleType)
                INFModuleType.Header_Support -> INFHeaderModule(string = "Support", moduleType = moduleType)
                // The version text is a fixed literal passed to INFVersionModule; nothing in this
                // function reads the version from the app.
                INFModuleType.Header_Version -> INFVersionModule(string = "v1.77 (1920100601)", moduleType = moduleType)
                else -> {
                    // Fallback for types without their own branch, such as Tips. It routes to an
                    // in-app screen named after the type, e.g. Screen?name=Tips with image
                    // ic_icon_tips, and is never null.
                    INFModule(
                        id = 0,
                        moduleType = moduleType,
                        attributes = mapOf(
                            "route" to "${INFRoute.default}://Screen?name=${moduleType.name}",
                            "image" to "ic_icon_${moduleType.name.lowercase(Locale.ENGLISH)}"
                        )
                    )
                }
            }
        }

        // App map images

        fun appMapImages(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): List<INFImage> {
            // Returns the floor or area images for the theme's map screen, with ids starting at 1
            // in list order. Themes without a branch get an empty list, which callers must handle.
            val theme = INFApiTheme.forIDEnum(themeEnum)
            // The when chooses the list by enum; theme only supplies the slug for the folder part
            // of each path.
            return when (themeEnum) {
                // Two entries share the name Lower Level, ids 2 and 5, so a name does not identify
                // an image; use the id or the position. The file names have a fixed prefix while
                // the folder uses the slug, so changing the slug moves only the folder part.
                INFApiThemeIDEnum.AccessHmns -> listOf(
                    INFImage(id = 1, name = "Main Level", imageName = "Themes/${theme.slug}_/maps/hmns_maps_1.png", ""),
                    INFImage(id = 2, name = "Lower Level", imageName = "Themes/${theme.slug}_/maps/hmns_maps_2.png", ""),
                    INFImage(id = 3, name = "Second Level", imageName = "Themes/${theme.slug}_/maps/hmns_maps_3.png", ""),
                    INFImage(id = 4, name = "Third Level", imageName = "Themes/${theme.slug}_/maps/hmns_maps_4.png", ""),
                    INFImage(id = 5, name = "Lower Level", imageName = "Themes/${theme.slug}_/maps/hmns_maps_5.png", "")
                )
                // The names here are just the digits 1 to 3.
                INFApiThemeIDEnum.ChicagoChildrensMuseumGuide -> listOf(
                    INFImage(id = 1, name = "1", imageName = "Themes/${theme.slug}_/maps/ccm_maps_1.png", ""),
                    INFImage(id = 2, name = "2", imageName = "Themes/${theme.slug}_/maps/ccm_maps_2.png", ""),
                    INFImage(id = 3, name = "3", imageName = "Themes/${theme.slug}_/maps/ccm_maps_3.png", "")
                )
                INFApiThemeIDEnum.Field -> listOf(
                    INFImage(id = 1, name = "Main Level", imageName = "Themes/${theme.slug}_/maps/field_maps_1.png", ""),
                    INFImage(id = 2, name = "Upper Level", imageName = "Themes/${theme.slug}_/maps/field_maps_2.png", ""),
                    INFImage(id = 3, name = "Ground Level", imageName = "Themes/${theme.slug}_/maps/field_maps_3.png", "")
                )
                // A single image, so the map screen gets a one-element list.
                INFApiThemeIDEnum.FieldPlayLab -> listOf(
                    INFImage(id = 1, name = "PlayLab", imageName = "Themes/${theme.slug}_/maps/field_playlab_map.png", "")
                )
                INFApiThemeIDEnum.Licm4all -> listOf(
                    INFImage(id = 1, name = "First Floor", imageName = "Themes/${theme.slug}_/maps/licm_maps_1.png", ""),
                    INFImage(id = 2, name = "Second Floor", imageName = "Themes/${theme.slug}_/maps/licm_maps_2.png", "")
                )
                // The longest list, with seven images whose ids run 1 to 7 in file-number order.
                INFApiThemeIDEnum.MnZoo -> listOf(
                    INFImage(id = 1, name = "Overview", imageName =  "Themes/${theme.slug}_/maps/mnzoo_maps_1.png", ""),
                    INFImage(id = 2, name = "Main Building", imageName = "Themes/${theme.slug}_/maps/mnzoo_maps_2.png", ""),
                    INFImage(id = 3, name = "Tropics Trail and Butterfly Garden", imageName = "Themes/${theme.slug}_/maps/mnzoo_maps_3.png", ""),
                    INFImage(id = 4, name = "Minnesota Trail", imageName = "Themes/${theme.slug}_/maps/mnzoo_maps_4.png", ""),
                    INFImage(id = 5, name = "Discovery Bay", imageName = "Themes/${theme.slug}_/maps/mnzoo_maps_5.png", ""),
                    INFImage(id = 6, name = "Central Plaza", imageName = "Themes/${theme.slug}_/maps/mnzoo_maps_6.png", ""),
                    INFImage(id = 7, name = "Wells Fargo Family Farm", imageName = "Themes/${theme.slug}_/maps/mnzoo_maps_7.png", "")
                )
                INFApiThemeIDEnum.Mpm -> listOf(
                    INFImage(id = 1, name = "Ground Floor", imageName = "Themes/${theme.slug}_/maps/mpm_maps_1.png", ""),
                    INFImage(id = 2, name = "First Floor", imageName = "Themes/${theme.slug}_/maps/mpm_maps_2.png", ""),
                    INFImage(id = 3, name = "Second Floor", imageName = "Themes/${theme.slug}_/maps/mpm_maps_3.png", ""),
                    INFImage(id = 4, name = "Third Floor", imageName = "Themes/${theme.slug}_/maps/mpm_maps_4.png", "")
                )
                // The only theme that also has a map key image from appMapKeyImageName.
                INFApiThemeIDEnum.SensoryFriendlySheddAquarium -> listOf(
                    INFImage(id = 1, name = "Main", imageName = "Themes/${theme.slug}_/maps/shedd_maps_1.png", ""),
                    INFImage(id = 2, name = "Ground", imageName = "Themes/${theme.slug}_/maps/shedd_maps_2.png", ""),
                    INFImage(id = 3, name = "Lower Level 2", imageName = "Themes/${theme.slug}_/maps/shedd_maps_3.png", "")
                )
                INFApiThemeIDEnum.SkirballNoahsArk -> listOf(
                    INFImage(id = 1, name = "Noah's Ark", imageName = "Themes/${theme.slug}_/maps/skirball_noahs_ark_maps_1.png", "")
                )
                INFApiThemeIDEnum.Moxi -> listOf(
                    INFImage(id = 1, name = "First Floor", imageName = "Themes/${theme.slug}_/maps/moxi_maps_1.png", ""),
                    INFImage(id = 2, name = "Second Floor", imageName = "Themes/${theme.slug}_/maps/moxi_maps_2.png", ""),
                    INFImage(id = 3, name = "Third Floor", imageName = "Themes/${theme.slug}_/maps/moxi_maps_3.png", "")
                )
                else -> listOf()
            }
        }

        /**
         * Returns null for every theme except SensoryFriendlySheddAquarium, so callers must treat
         * the key image as optional.
         */
        fun appMapKeyImageName(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String? {
            val theme = INFApiTheme.forIDEnum(themeEnum)
            return when(themeEnum) {
                INFApiThemeIDEnum.SensoryFriendlySheddAquarium-> "Themes/${theme.slug}_/maps/shedd_maps_key.png"
                else -> null
            }
        }

        // App admissions link urls

        fun appAdmissionsLinkUrl(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String? {
            // Ticket or admission links by theme, null for any theme not listed. Field and
            // FieldPlayLab share one link.
            return when (themeEnum) {
                INFApiThemeIDEnum.ExploreCml -> "http://tidewaterplay.example"
                INFApiThemeIDEnum.KansasCityZoo -> "https://www.prairiewildlife.example/visitor-info/location-hours/"
                INFApiThemeIDEnum.Licm4all -> "https://www.shorelineplay.example/visit/get-tickets/"
                INFApiThemeIDEnum.MnZoo -> "http://northwoodsanimals.example/plan-your-visit/"
                INFApiThemeIDEnum.NavyPier -> "https://harborpromenade.example/visit/buy-tickets/"
                INFApiThemeIDEnum.SkirballNoahsArk -> "https://www.canyonarts.example/visit"
                INFApiThemeIDEnum.Field -> "https://www.meadowhall.example/tickets"
                INFApiThemeIDEnum.FieldPlayLab -> "https://www.meadowhall.example/tickets"
                else -> null
            }
        }

        // App directions route string

        private fun appDirectionsRouteString(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String {
            // All three values start as null and stay null for themes not matched below. The
            // string template then prints null, so such themes get name=null&lat=null&lon=null in
            // the route.
            var name: String? = null
            var lat: Double? = null
            var lon: Double? = null
            // when is used here as a statement. A new theme needs a branch that sets all three
            // vars; any var a branch leaves unset stays null.
            when (themeEnum) {
                // Coordinates are decimal degrees. Double's toString drops the trailing zero in
                // -95.38950, so the route shows lon=-95.3895.
                INFApiThemeIDEnum.AccessHmns -> {
                    name = "Bayou Discovery Hall"
                    lat = 29.722105
                    lon = -95.38950
                }
                // AlaskaAirFlyForAll and AllInSwim set all three values to null explicitly, which
                // gives the same route as the else branch.
                INFApiThemeIDEnum.AlaskaAirFlyForAll -> {
                    name = null
                    lat = null
                    lon = null
                }
                INFApiThemeIDEnum.AllInSwim -> {
                    name = null
                    lat = null
                    lon = null
                }
                INFApiThemeIDEnum.ChicagoChildrensMuseumGuide -> {
                    name = "Harborview Discovery Hall"
                    lat = 41.891408
                    lon = -87.609144
                }
                INFApiThemeIDEnum.ExploreCml -> {
                    name = "Tidewater Play Place"
                    lat = 32.789430
                    lon = -79.937653
                }
                INFApiThemeIDEnum.HoustonAirportSystemHOU -> {
                    name = "Eastfield Airfield"
                    lat = 29.645828
                    lon = -95.276959
                }
                INFApiThemeIDEnum.HoustonAirportSystemIAH -> {
                    name = "Westfield Airfield"
                    lat = 29.9901407
                    lon = -95.3373629
                }
                INFApiThemeIDEnum.Field -> {
                    name = "Meadow Hall of Science"
                    lat = 41.866217
                    lon = -87.616991
                }
                // FieldPlayLab repeats the Field values, so both themes route to the same place.
                INFApiThemeIDEnum.FieldPlayLab -> {
                    name = "Meadow Hall of Science"
                    lat = 41.866217
                    lon = -87.616991
                }
                INFApiThemeIDEnum.KansasCityZoo -> {
                    name = "Prairie Wildlife Park"
                    lat = 39.007215
                    lon = -94.529403
                }
                INFApiThemeIDEnum.Licm4all -> {
                    name = "Shoreline Play Hall"
                    lat = 40.727982
                    lon = -73.600424
                }
                INFApiThemeIDEnum.Millennium -> {
                    name = "Riverside Commons"
                    lat = 41.884130
                    lon = -87.622491
                }
                INFApiThemeIDEnum.MnZoo -> {
                    name = "Northwoods Animal Park"
                    lat = 44.767434
                    lon = -93.195771
                }
                INFApiThemeIDEnum.Mpm -> {
                    name = "Lakeshore Heritage Hall"
                    lat = 43.040674
                    lon = -87.920693
                }
                INFApiThemeIDEnum.NavyPier -> {
                    name = "Greenway Wildlife Center"
                    lat = 41.926584
                    lon = -87.634820
                }
                INFApiThemeIDEnum.NavigateMSP -> {
                    name = "Twin Rivers Airfield"
                    lat = 44.883984
                    lon = -93.222259
                }
                INFApiThemeIDEnum.NormalPl -> {
                    name = "Maple Street Reading Room"
                    lat = 40.510587
                    lon = -88.986762
                }
                INFApiThemeIDEnum.OmahaZoo -> {
                    name = "Plains Wildlife Gardens"
                    lat = 41.225117
                    lon = -95.927361
                }
                INFApiThemeIDEnum.PMAForAll -> {
                    name = "Liberty Gallery"
                    lat = 39.965724
                    lon = -75.181109
                }
                INFApiThemeIDEnum.SensoryFriendlySheddAquarium -> {
                    name = "Deepwater Marine Center"
                    lat = 41.867570
                    lon = -87.614023
                }
                INFApiThemeIDEnum.SensoryCPL -> {
                    name = "Downtown Reading Hall"
                    lat = 41.876308
                    lon = -87.628162
                }
                INFApiThemeIDEnum.Moxi -> {
                    name = "Coastline Discovery Lab"
                    lat = 34.413437
                    lon = -119.691698
                }
                INFApiThemeIDEnum.SkirballNoahsArk -> {
                    name = "Canyon Arts Campus"
                    lat = 34.124816
                    lon = -118.478924
                }
                else -> {
                    // no location for the remaining themes
                }
            }
            // Worked example for ExploreCml: the query reads name=Tidewater Play
            // Place&lat=32.78943&lon=-79.937653, where the trailing zero of 32.789430 is dropped
            // by Double's toString.
            return "${INFRoute.default}://${INFRouteScheme.Directions.string}?name=$name&lat=$lat&lon=$lon"
        }

        // App event calendar urls

        private fun appEventCalendarRouteString(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String? {
            // Calendar links, null for themes not listed; a null hides the EventCalendar row in
            // moduleForType. ChicagoChildrensMuseumGuide has a link here but no EventCalendar row
            // in its list.
            return when (themeEnum) {
                INFApiThemeIDEnum.AccessHmns -> "http://www.bayouhall.example/calendar/"
                INFApiThemeIDEnum.AllInSwim -> "https://www.lakesidehall.example/events/"
                INFApiThemeIDEnum.ChicagoChildrensMuseumGuide -> "http://www.harborviewhall.example/calendar"
                INFApiThemeIDEnum.ExploreCml -> "http://tidewaterplay.example/events/"
                INFApiThemeIDEnum.Field -> "http://www.meadowhall.example/calendar"
                INFApiThemeIDEnum.FieldPlayLab -> "http://www.meadowhall.example/calendar"
                INFApiThemeIDEnum.KansasCityZoo -> "https://www.prairiewildlife.example/events/"
                INFApiThemeIDEnum.Licm4all -> "https://www.shorelineplay.example/calendar/"
                INFApiThemeIDEnum.Millennium -> "https://www.riversidecommons.example/calendar.html"
                INFApiThemeIDEnum.MnZoo -> "http://northwoodsanimals.example/calendar/"
                INFApiThemeIDEnum.Mpm -> "http://www.lakeshoreheritage.example/calendar"
                INFApiThemeIDEnum.NormalPl -> "https://www.maplereading.example/events/upcoming"
                INFApiThemeIDEnum.PMAForAll -> "http://www.libertygallery.example/calendar"
                INFApiThemeIDEnum.SensoryFriendlySheddAquarium -> "http://www.deepwatermarine.example/plan-a-visit/Explore/Calendar/"
                INFApiThemeIDEnum.Moxi -> "http://www.coastlinelab.example/programs-and-events/activity-calendar"
                INFApiThemeIDEnum.NatureMuseum -> "https://greenwaywildlife.example/plan-a-visit/calendar"
                INFApiThemeIDEnum.NavyPier -> "https://harborpromenade.example/events/"
                INFApiThemeIDEnum.OmahaZoo -> "http://www.plainswildlife.example/events"
                INFApiThemeIDEnum.SkirballNoahsArk -> "https://www.canyonarts.example/calendar"
                else -> null
            }
        }

        // App external map url

        private fun appExternalMapUrlString(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String? {
            // Only the two airport themes have a map URL; it feeds the ExternalMap row.
            return when (themeEnum) {
                INFApiThemeIDEnum.HoustonAirportSystemHOU -> "http://eastmaps.flyregion.example"
                INFApiThemeIDEnum.HoustonAirportSystemIAH -> "http://westmaps.flyregion.example"
                else -> null
            }
        }

        // App facebook urls

        private fun appFacebook(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String? {
            // Facebook links per theme; a null hides the Facebook row. Some themes share a link,
            // such as Field and FieldPlayLab.
            return when (themeEnum) {
                INFApiThemeIDEnum.AccessHmns -> "https://www.facebook.com/bayouhall"
                INFApiThemeIDEnum.AlaskaAirFlyForAll -> "https://www.facebook.com/northwindflights"
                INFApiThemeIDEnum.AllInSwim -> "https://www.facebook.com/LakesideHall"
                INFApiThemeIDEnum.ChicagoChildrensMuseumGuide -> "https://www.facebook.com/HarborviewHall"
                INFApiThemeIDEnum.ExploreCml -> "https://www.facebook.com/tidewaterplay"
                INFApiThemeIDEnum.Field -> "https://www.facebook.com/meadowhall"
                INFApiThemeIDEnum.FieldPlayLab ->"https://www.facebook.com/meadowhall"
                INFApiThemeIDEnum.HoustonAirportSystemHOU -> "https://www.facebook.com/eastfieldairfield/"
                INFApiThemeIDEnum.HoustonAirportSystemIAH -> "https://www.facebook.com/westfieldairfield/"
                INFApiThemeIDEnum.KansasCityZoo -> "https://www.facebook.com/prairiewildlife/"
                INFApiThemeIDEnum.Licm4all -> "https://www.facebook.com/ShorelinePlay"
                INFApiThemeIDEnum.Millennium -> "https://www.facebook.com/RiversideCommons"
                INFApiThemeIDEnum.MnZoo -> "https://www.facebook.com/northwoodsanimals"
                INFApiThemeIDEnum.Mpm -> "https://www.facebook.com/LakeshoreHeritage/"
                INFApiThemeIDEnum.NatureMuseum -> "https://www.facebook.com/greenwaywildlife"
                INFApiThemeIDEnum.NavigateMSP -> "https://www.facebook.com/twinriversairfield/"
                INFApiThemeIDEnum.NavyPier -> "https://www.facebook.com/harborpromenade/"
                INFApiThemeIDEnum.NormalPl -> "https://www.facebook.com/maplereading/"
                INFApiThemeIDEnum.OmahaZoo -> "https://www.facebook.com/PlainsWildlife/"
                INFApiThemeIDEnum.PMAForAll -> "https://www.facebook.com/libertygallery/"
                INFApiThemeIDEnum.SensoryFriendlySheddAquarium -> "https://www.facebook.com/deepwatermarine"
                INFApiThemeIDEnum.SensoryCPL -> "https://www.facebook.com/DowntownReadingHall"
                INFApiThemeIDEnum.Moxi -> "https://www.facebook.com/CoastlineLab"
                INFApiThemeIDEnum.SkirballNoahsArk -> "https://www.facebook.com/canyonartscampus"
                else -> null
            }
        }

        // App feedback url

        fun appFeedback(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String? {
            // Public lookup for feedback form links, also used for the Feedback row, and null for
            // themes not listed. The two airport themes share one form, as do Field and
            // FieldPlayLab.
            return when (themeEnum) {
                INFApiThemeIDEnum.AccessHmns -> "https://goo.gl/forms/exampleBayouHall"
                INFApiThemeIDEnum.AllInSwim -> "https://goo.gl/forms/exampleLakesideHall"
                INFApiThemeIDEnum.ChicagoChildrensMuseumGuide -> "https://goo.gl/forms/exampleHarborviewHall"
                INFApiThemeIDEnum.ExploreCml -> "https://goo.gl/forms/exampleTidewaterPlay"
                INFApiThemeIDEnum.Field -> "https://goo.gl/forms/exampleMeadowHall"
                INFApiThemeIDEnum.FieldPlayLab -> "https://goo.gl/forms/exampleMeadowHall"
                INFApiThemeIDEnum.HoustonAirportSystemHOU -> "https://forms.gle/exampleRegionAirfields"
                INFApiThemeIDEnum.HoustonAirportSystemIAH -> "https://forms.gle/exampleRegionAirfields"
                INFApiThemeIDEnum.KansasCityZoo -> "https://goo.gl/forms/examplePrairieWildlife"
                INFApiThemeIDEnum.Licm4all -> "https://goo.gl/forms/exampleShorelinePlay"
                INFApiThemeIDEnum.Millennium -> "https://forms.gle/exampleRiversideCommons"
                INFApiThemeIDEnum.MnZoo -> "https://goo.gl/forms/exampleNorthwoodsAnimals"
                INFApiThemeIDEnum.Mpm -> "https://goo.gl/forms/exampleLakeshoreHeritage"
                INFApiThemeIDEnum.NatureMuseum -> "https://forms.gle/exampleGreenwayWildlife"
                INFApiThemeIDEnum.NavigateMSP -> "https://goo.gl/forms/exampleTwinRiversAirfield"
                INFApiThemeIDEnum.NavyPier -> "https://goo.gl/forms/exampleHarborPromenade"
                INFApiThemeIDEnum.NormalPl -> "https://forms.gle/exampleMapleReading"
                INFApiThemeIDEnum.OmahaZoo -> "https://forms.gle/examplePlainsWildlife"
                INFApiThemeIDEnum.PMAForAll -> "https://goo.gl/forms/exampleLibertyGallery"
                INFApiThemeIDEnum.SensoryFriendlySheddAquarium -> "https://goo.gl/forms/exampleDeepwaterMarine"
                INFApiThemeIDEnum.SensoryCPL -> "https://goo.gl/forms/exampleDowntownReading"
                INFApiThemeIDEnum.Moxi -> "https://goo.gl/forms/exampleCoastlineLab"
                INFApiThemeIDEnum.SkirballNoahsArk -> "https://goo.gl/forms/exampleCanyonArts"
                else -> null
            }
        }

        // App information string

        private fun appInformationString(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String {
            // Label for the InformationWeb row. NavyPier's link leads to a ticket page, so its
            // label differs; every other theme gets the standard text.
            return when (themeEnum) {
                INFApiThemeIDEnum.NavyPier -> "Buy Tickets"
                else -> "Admission & Hours"
            }
        }

        // App information url

        private fun appInformationUrlString(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String? {
            // A null here hides the InformationWeb row. NatureMuseum has a value, but its list
            // uses Information, so moreModulesFor never reaches this lookup for that theme.
            return when (themeEnum) {
                INFApiThemeIDEnum.ExploreCml -> "http://tidewaterplay.example"
                INFApiThemeIDEnum.KansasCityZoo -> "https://www.prairiewildlife.example/visitor-info/location-hours/"
                INFApiThemeIDEnum.MnZoo -> "http://northwoodsanimals.example/plan-your-visit/"
                INFApiThemeIDEnum.Mpm -> "http://www.lakeshoreheritage.example/plan-visit/visitors/hours"
                INFApiThemeIDEnum.NatureMuseum -> "https://greenwaywildlife.example/plan-a-visit/hours-and-pricing"
                INFApiThemeIDEnum.PMAForAll -> "http://www.libertygallery.example/visit/"
                INFApiThemeIDEnum.SensoryFriendlySheddAquarium -> "http://www.deepwatermarine.example/tickets"
                INFApiThemeIDEnum.SkirballNoahsArk -> "https://www.canyonarts.example/visit"
                INFApiThemeIDEnum.Moxi -> "http://www.coastlinelab.example/visit-and-learn/hours-admission"
                INFApiThemeIDEnum.NavyPier -> "https://harborpromenade.example/visit/buy-tickets/"
                else -> null
            }
        }

        // App instagram urls

        private fun appInstagram(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String? {
            // Instagram links; a null hides the Instagram row.
            return when (themeEnum) {
                INFApiThemeIDEnum.AccessHmns -> "https://www.instagram.com/bayouhall/"
                INFApiThemeIDEnum.AlaskaAirFlyForAll -> "https://www.instagram.com/northwindflights/"
                INFApiThemeIDEnum.AllInSwim -> "https://www.instagram.com/lakesidehall/"
                INFApiThemeIDEnum.ChicagoChildrensMuseumGuide -> "https://www.instagram.com/HarborviewHall/"
                INFApiThemeIDEnum.ExploreCml -> "https://www.instagram.com/tidewaterplay/"
                INFApiThemeIDEnum.Field -> "https://www.instagram.com/meadowhall/"
                INFApiThemeIDEnum.FieldPlayLab -> "https://www.instagram.com/meadowhall/"
                INFApiThemeIDEnum.KansasCityZoo -> "https://www.instagram.com/prairiewildlife/"
                INFApiThemeIDEnum.Licm4all -> "https://www.instagram.com/shorelineplay/"
                INFApiThemeIDEnum.Millennium -> "https://www.instagram.com/riverside_commons/"
                INFApiThemeIDEnum.MnZoo -> "https://www.instagram.com/northwoodsanimals/"
                INFApiThemeIDEnum.Mpm -> "https://www.instagram.com/lakeshoreheritage/"
                INFApiThemeIDEnum.NatureMuseum -> "https://www.instagram.com/greenwaywildlife/"
                INFApiThemeIDEnum.NavigateMSP -> "https://www.instagram.com/twinriversairfield/"
                INFApiThemeIDEnum.NavyPier -> "https://www.instagram.com/harborpromenade/"
                INFApiThemeIDEnum.NormalPl -> "https://www.instagram.com/maplereading/"
                INFApiThemeIDEnum.OmahaZoo -> "https://www.instagram.com/plainswildlife/"
                INFApiThemeIDEnum.PMAForAll -> "https://www.instagram.com/libertygallery/"
                INFApiThemeIDEnum.SensoryFriendlySheddAquarium -> "https://www.instagram.com/deepwater_marine/"
                INFApiThemeIDEnum.SensoryCPL -> "https://www.instagram.com/downtownreading/"
                INFApiThemeIDEnum.Moxi -> "https://www.instagram.com/coastlinelab/"
                INFApiThemeIDEnum.SkirballNoahsArk -> "https://www.instagram.com/canyon_arts/"
                else -> null
            }
        }

        // App more tips urls

        fun appMoreTipsUrlString(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String? {
            // Public lookup that returns a URL only for NavigateMSP; callers must handle null for
            // every other theme.
            return when (themeEnum) {
                INFApiThemeIDEnum.NavigateMSP -> "https://www.twinriversairfield.example/accessibility"
                else -> null
            }
        }

        // App page urls

        private fun appPageUrlString(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum, page: INFApiPage): String {
            // The title is the page's translated name, taken through its t lookup with
            // INFTranslationKey.Name.
            val title = page.t(INFTranslationKey.Name)
            // Reads the saved profile through the app-wide context at call time. Only when the
            // preferred font is OpenDyslexic3 does the style block get CSS that sets the font
            // families for body text and bold text; otherwise the style element is empty.
            val fontStyle = if (INFProfile.current(MyApp.getContext()).preferredFont != INFFont.PreferredFamily.OpenDyslexic3) ""
            else """
                            body {
                                font-family: 'opendyslexic3';
                            }

                            b {
                                font-family: 'opendyslexic3-bold';
                            }
                        """
            // Wraps the page's HTML from htmlWithImages in a full document that links webview.css
            // and then adds the inline style, so the inline rules come after the stylesheet.
            val html = "<html><head><link rel=stylesheet href=\"webview.css\"><style type=\"text/css\">$fontStyle</style></head><body>${page.htmlWithImages()}</body></html>"
            // URLEncoder form-encodes both the title and the HTML as UTF-8, so spaces become + and
            // characters such as &, = and < become percent escapes. This keeps the whole document
            // inside the single html query value of the Html route. The route grows with the page,
            // since the entire markup travels inside it.
            return "${INFRoute.default}://Html?title=${URLEncoder.encode(title, "UTF-8")}&html=${URLEncoder.encode(html, "UTF-8")}"
        }

        // App pinterest urls

        private fun appPinterest(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String? {
            // Pinterest links; a null hides the Pinterest row.
            return when (themeEnum) {
                INFApiThemeIDEnum.AccessHmns -> "https://www.pinterest.com/bayouhall/"
                INFApiThemeIDEnum.ExploreCml -> "https://www.pinterest.com/tidewaterplay/"
                INFApiThemeIDEnum.Licm4all -> "https://www.pinterest.com/shorelineplay/"
                INFApiThemeIDEnum.NatureMuseum -> "http://www.pinterest.com/greenwaywildlife/"
                INFApiThemeIDEnum.SkirballNoahsArk -> "https://www.pinterest.com/canyonartspins/"
                INFApiThemeIDEnum.Moxi -> "https://www.pinterest.com/coastlinelab/"
                else -> null
            }
        }

        // App phone number string

        private fun appPhoneNumberString(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String? {
            // The values already carry the tel: scheme, so moduleForType uses them directly as the
            // Call row's route. A null hides that row.
            return when (themeEnum) {
                INFApiThemeIDEnum.AllInSwim -> "tel:5550100101"
                INFApiThemeIDEnum.ChicagoChildrensMuseumGuide -> "tel:5550100102"
                INFApiThemeIDEnum.ExploreCml -> "tel:5550100103"
                INFApiThemeIDEnum.AccessHmns -> "tel:5550100105"
                INFApiThemeIDEnum.Field -> "tel:5550100104"
                INFApiThemeIDEnum.FieldPlayLab -> "tel:5550100104"
                INFApiThemeIDEnum.HoustonAirportSystemHOU -> "tel:5550100106"
                INFApiThemeIDEnum.HoustonAirportSystemIAH -> "tel:5550100107"
                INFApiThemeIDEnum.KansasCityZoo -> "tel:5550100108"
                INFApiThemeIDEnum.Licm4all -> "tel:5550100109"
                INFApiThemeIDEnum.Millennium -> "tel:+15550100110"
                INFApiThemeIDEnum.MnZoo -> "tel:5550100111"
                INFApiThemeIDEnum.Mpm -> "tel:5550100112"
                INFApiThemeIDEnum.NatureMuseum -> "tel:5550100114"
                INFApiThemeIDEnum.NavigateMSP -> "tel:5550100115"
                INFApiThemeIDEnum.NavyPier -> "tel:5550100113"
                INFApiThemeIDEnum.NormalPl -> "tel:+15550100116"
                INFApiThemeIDEnum.OmahaZoo -> "tel:5550100117"
                INFApiThemeIDEnum.PMAForAll -> "tel:5550100118"
                INFApiThemeIDEnum.SensoryFriendlySheddAquarium -> "tel:5550100119"
                INFApiThemeIDEnum.SensoryCPL -> "tel:5550100120"
                INFApiThemeIDEnum.Moxi -> "tel:5550100121"
                INFApiThemeIDEnum.SkirballNoahsArk -> "tel:5550100122"
                else -> null
            }
        }

        // App support route string

        private fun appSupportRouteString(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String {
            // Builds a mail route from INFRoute.mail and a fixed support address, with a subject
            // of the current app's friendly name followed by App Support. The theme passed in does
            // not change the result.
            return "${INFRoute.mail}:info@brightpath.example?subject=" +
                    "${INFApiApp.current.friendlyName} App Support"
        }

        // App theme

        private fun appTheme(index: Int?): INFApiTheme? {
            // Maps a placeholder index to an active theme. A null index gives null, and getOrNull
            // gives null for a negative or too-large index, e.g. index 2 when there are two active
            // themes.
            return if (index != null) INFApiApp.activeThemes.getOrNull(index) else null
        }

        // App twitter urls

        private fun appTwitter(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String? {
            // Twitter links; a null hides the Twitter row.
            return when (themeEnum) {
                INFApiThemeIDEnum.AccessHmns -> "https://twitter.com/bayouhall"
                INFApiThemeIDEnum.AlaskaAirFlyForAll -> "https://twitter.com/NorthwindFlights"
                INFApiThemeIDEnum.AllInSwim -> "https://twitter.com/lakesidehall"
                INFApiThemeIDEnum.ChicagoChildrensMuseumGuide -> "https://twitter.com/harborviewhall"
                INFApiThemeIDEnum.ExploreCml -> "https://twitter.com/tidewaterplay"
                INFApiThemeIDEnum.Field -> "https://twitter.com/meadowhall"
                INFApiThemeIDEnum.FieldPlayLab -> "https://twitter.com/meadowhall"
                INFApiThemeIDEnum.HoustonAirportSystemHOU -> "https://twitter.com/eastfieldairfield"
                INFApiThemeIDEnum.HoustonAirportSystemIAH -> "https://twitter.com/westfieldairfield"
                INFApiThemeIDEnum.KansasCityZoo -> "https://twitter.com/PrairieWildlife"
                INFApiThemeIDEnum.Millennium -> "https://twitter.com/Riverside_Commons"
                INFApiThemeIDEnum.MnZoo -> "https://twitter.com/northwoodsanimals"
                INFApiThemeIDEnum.Mpm -> "https://twitter.com/LakeshoreHeritage"
                INFApiThemeIDEnum.NatureMuseum -> "https://twitter.com/greenwaywildlife"
                INFApiThemeIDEnum.NormalPl -> "https://twitter.com/MapleReading"
                INFApiThemeIDEnum.PMAForAll -> "https://twitter.com/libertygallery"
                INFApiThemeIDEnum.SensoryFriendlySheddAquarium -> "https://twitter.com/deepwater_marine"
                INFApiThemeIDEnum.Moxi -> "https://twitter.com/coastlinelab"
                INFApiThemeIDEnum.NavyPier -> "https://twitter.com/harborpromenade"
                INFApiThemeIDEnum.OmahaZoo -> "https://twitter.com/plainswildlife"
                INFApiThemeIDEnum.SensoryCPL -> "https://twitter.com/downtownreading"
                INFApiThemeIDEnum.SkirballNoahsArk -> "https://twitter.com/Canyon_Arts"
                else -> null
            }
        }

        // App website urls

        private fun appWebsite(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String? {
            // Website links; a null hides the Website row.
            return when (themeEnum) {
                INFApiThemeIDEnum.AccessHmns -> "https://www.bayouhall.example/"
                INFApiThemeIDEnum.AlaskaAirFlyForAll -> "https://www.northwindflights.example/"
                INFApiThemeIDEnum.AllInSwim -> "https://www.lakesidehall.example/"
                INFApiThemeIDEnum.ChicagoChildrensMuseumGuide -> "http://mobile.harborviewhall.example/"
                INFApiThemeIDEnum.ExploreCml -> "http://tidewaterplay.example/"
                INFApiThemeIDEnum.Field -> "https://www.meadowhall.example/"
                INFApiThemeIDEnum.FieldPlayLab -> "https://www.meadowhall.example/"
                INFApiThemeIDEnum.HoustonAirportSystemHOU -> "https://www.flyregion.example/eastfield"
                INFApiThemeIDEnum.HoustonAirportSystemIAH -> "https://www.flyregion.example/westfield"
                INFApiThemeIDEnum.KansasCityZoo -> "https://www.prairiewildlife.example/"
                INFApiThemeIDEnum.Licm4all -> "https://www.shorelineplay.example/"
                INFApiThemeIDEnum.Millennium -> "https://riversidecommons.example/"
                INFApiThemeIDEnum.MnZoo -> "http://northwoodsanimals.example/"
                INFApiThemeIDEnum.Mpm -> "http://www.lakeshoreheritage.example/"
                INFApiThemeIDEnum.NatureMuseum -> "https://greenwaywildlife.example/"
                INFApiThemeIDEnum.NavigateMSP -> "https://www.twinriversairfield.example/"
                INFApiThemeIDEnum.NormalPl -> "https://www.maplereading.example/"
                INFApiThemeIDEnum.PMAForAll -> "http://www.libertygallery.example/"
                INFApiThemeIDEnum.SensoryFriendlySheddAquarium -> "http://www.deepwatermarine.example/"
                INFApiThemeIDEnum.Moxi -> "http://www.coastlinelab.example/"
                INFApiThemeIDEnum.NavyPier -> "https://harborpromenade.example/"
                INFApiThemeIDEnum.OmahaZoo -> "http://www.plainswildlife.example/"
                INFApiThemeIDEnum.SensoryCPL -> "https://www.downtownreading.example/central/"
                INFApiThemeIDEnum.SkirballNoahsArk -> "https://www.canyonarts.example/"
                else -> null
            }
        }

        // App whats going on urls

        private fun appWhatsGoingOnUrlString(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String {
            // Returns the same fixed URL for every theme. Only the SensoryFriendlySheddAquarium
            // list has a WhatsGoingOn row.
            return "https://www.deepwatermarine.example/calendar/day/"
        }

        // App youtube urls

        private fun appYouTube(themeEnum: INFApiThemeIDEnum = INFApiTheme.currentIDEnum): String? {
            // YouTube links for two themes only; a null hides the YouTube row.
            return when (themeEnum) {
                INFApiThemeIDEnum.ExploreCml -> "https://www.youtube.com/channel/UCtidewaterplay"
                INFApiThemeIDEnum.KansasCityZoo -> "https://www.youtube.com/user/prairiewildlife"
                else -> null
            }
        }
    }
}
