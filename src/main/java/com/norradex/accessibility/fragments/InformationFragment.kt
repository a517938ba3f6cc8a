/*
 * Builds a scrollable information screen for the current theme: an optional ticket button, then an
 * admission price table and an opening hours table. onCreateView reads INFApiTheme.currentIDEnum
 * for the ticket link, and again when it calls admission and hours, which return fixed maps chosen
 * by theme. Each map entry becomes one row with its label pinned to the left edge and its value
 * pinned to the right. A theme that matches no branch gets empty maps, so each of its sections
 * shows only a header over an empty colored block.
 */
package com.norradex.accessibility.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norradex.accessibility.R
import com.norradex.accessibility.models.INFLocal
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFApiThemeIDEnum
import com.norradex.accessibility.utils.INFPadding
import org.jetbrains.anko.alignParentLeft
import org.jetbrains.anko.alignParentRight
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.textSizeDimen
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class InformationFragment: INFFragment() {

    /**
     * Lazy, because getString needs the fragment to be attached to a context, which is not yet
     * true while the fragment is being constructed.
     */
    override val title by lazy { getString(R.string.text_admission_and_hours) }
    override val screenName = "Information"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Null when the theme has no admissions link; in that case the button below is never
        // created.
        val admissionUrl = INFLocal.appAdmissionsLinkUrl(INFApiTheme.currentIDEnum)

        return UI {
            scrollView {
                verticalLayout {

                    // Because admissionUrl is a local val, it is known to be non-null inside this
                    // block, so Uri.parse receives a String.
                    admissionUrl?.let {
                        button(getString(R.string.text_buy_tickets)) {
                            // ACTION_VIEW hands the parsed URI to whatever app on the device
                            // handles it, usually a browser for a web link.
                            onClick { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(admissionUrl))) }
                        }.lparams(matchParent) {
                            gravity = Gravity.CENTER

                            topMargin = dip(INFPadding.default)
                            leftMargin = dip(INFPadding.half)
                            rightMargin = dip(INFPadding.half)
                        }
                    }

                    textView(getString(R.string.admission_header)) {
                        // textSizeDimen reads the size from a dimension resource, so the headline
                        // size can be changed in resources without touching this code.
                        this.textSizeDimen = R.dimen.text_size_headline
                    }.lparams {
                        margin = dip(INFPadding.half)
                        topMargin = dip(INFPadding.default)
                    }

                    verticalLayout {
                        // The shared cell color marks the rows below as one block, set apart from
                        // the headers.
                        backgroundColor = ContextCompat.getColor(context, R.color.colorCell)

                        // Each Map.Entry is split into label and value. mapOf keeps insertion
                        // order, so rows appear in the order they are written in admission. An
                        // empty map adds no rows but still leaves the colored container.
                        for ((name, value) in admission(INFApiTheme.currentIDEnum)) {
                            // Inside a RelativeLayout, alignParentLeft and alignParentRight put
                            // label and value on opposite edges. The row is matchParent wide, so
                            // the value reaches the right margin of the screen.
                            relativeLayout {

                                textView(name) {
                                    this.textSizeDimen = R.dimen.text_size_body
                                }.lparams {
                                    alignParentLeft()
                                }

                                textView(value) {
                                    this.textSizeDimen = R.dimen.text_size_body
                                }.lparams {
                                    alignParentRight()
                                }
                            }.lparams(matchParent) {
                                margin = dip(INFPadding.half)
                            }
                        }
                    }

                    // Same header styling and margins as the admission header, so the two sections
                    // line up.
                    textView(getString(R.string.hours_header)) {
                        textSizeDimen = R.dimen.text_size_headline
                    }.lparams {
                        margin = dip(INFPadding.half)
                        topMargin = dip(INFPadding.default)
                    }

                    verticalLayout {
                        backgroundColor = ContextCompat.getColor(context, R.color.colorCell)

                        // Same row building as the admission table. Here mapOf order makes the
                        // days run from Sunday to Saturday.
                        for ((name, value) in hours(INFApiTheme.currentIDEnum)) {

                            relativeLayout {

                                textView(name) {
                                    textSizeDimen = R.dimen.text_size_body
                                }.lparams {
                                    alignParentLeft()
                                }

                                textView(value) {
                                    textSizeDimen = R.dimen.text_size_body
                                }.lparams {
                                    alignParentRight()
                                }
                            }.lparams(matchParent) {
                                margin = dip(INFPadding.half)
                            }
                        }
                    }
                }
            }
        }.view
    }

    /**
     * Maps a theme to an ordered list of price labels and display strings. The strings are shown
     * exactly as written and never parsed, so mixed forms such as "FREE", "Free" and "$3.50"
     * appear on screen as they are. For example, Moxi yields four rows, starting with "Members" /
     * "Free".
     */
    internal fun admission(themeIDEnum: INFApiThemeIDEnum): Map<String, String> {
        return when (themeIDEnum) {
            // Seven rows. Members and children 2 and younger are free, and the other groups pay
            // between $3.50 and $25.
            INFApiThemeIDEnum.AccessHmns -> mapOf(
                    "Members" to "FREE",
                    "Children 2 and younger" to "FREE",
                    "Child Ticket, ages 3-11" to "$15",
                    "Adult Ticket, 12 and up" to "$25",
                    "Seniors, 62+" to "$15",
                    "Groups of 10+ & Military with ID" to "$8",
                    "School Groups" to "$3.50")
            // Four rows. "Children & Adults" share one $14 price.
            INFApiThemeIDEnum.ChicagoChildrensMuseumGuide -> mapOf(
                    "Members" to "FREE",
                    "Children 12 months and younger" to "FREE",
                    "Children & Adults" to "$14",
                    "Seniors" to "$13")
            INFApiThemeIDEnum.Moxi -> mapOf(
                    "Members" to "Free",
                    "Adults (13+)" to "$14",
                    "Children (3 - 12)" to "$10",
                    "Children (2 and under)" to "Free")
            // Uses the singular "Member" as its label, while AccessHmns uses "Members", so the
            // displayed wording differs by theme.
            INFApiThemeIDEnum.Licm4all -> mapOf(
                    "Member" to "Free",
                    "General Admission" to "$13",
                    "Under One Year" to "Free",
                    "65 and up" to "$12",
                    "Group Rate" to "$10")
            // Five rows that separate pass admission from general admission, for adults and
            // children.
            INFApiThemeIDEnum.SensoryFriendlySheddAquarium -> mapOf(
                    "Member" to "FREE",
                    "Adult Shedd Pass Admission" to "$30.95",
                    "Child Shedd Pass Admission" to "$21.95",
                    "Adult General Admission" to "$8.00",
                    "Child General Admission" to "$6.00")
            // Field and FieldPlayLab share one branch, so both themes show the same five-row price
            // table.
            INFApiThemeIDEnum.Field,
            INFApiThemeIDEnum.FieldPlayLab -> mapOf(
            "Member" to "FREE",
            "Adult Basic Admission" to "$22.00",
            "Child Basic Admission" to "$15.00",
            "Senior Basic Admission" to "$19.00",
            "Student Basic Admission" to "$19.00")
            // Default and every other theme have no price table of their own.
            else -> emptyMap()
        }
    }

    /**
     * Maps a theme to seven weekday rows, Sunday first, with the value shown verbatim. For
     * example, Licm4all shows "CLOSED" for Monday and "10am – 5pm" on every other day.
     */
    internal fun hours(themeIDEnum: INFApiThemeIDEnum): Map<String, String> {
        return when (themeIDEnum) {
            // All seven days read "9am - 5pm", written with a plain hyphen, while the other themes
            // use an en dash.
            INFApiThemeIDEnum.AccessHmns -> mapOf(
                    "Sunday" to "9am - 5pm",
                    "Monday" to "9am - 5pm",
                    "Tuesday" to "9am - 5pm",
                    "Wednesday" to "9am - 5pm",
                    "Thursday" to "9am - 5pm",
                    "Friday" to "9am - 5pm",
                    "Saturday" to "9am - 5pm")
            // Only Thursday differs from the rest, closing at 8pm.
            INFApiThemeIDEnum.ChicagoChildrensMuseumGuide -> mapOf(
                    "Sunday" to "10am – 5pm",
                    "Monday" to "10am – 5pm",
                    "Tuesday" to "10am – 5pm",
                    "Wednesday" to "10am – 5pm",
                    "Thursday" to "10am – 8pm",
                    "Friday" to "10am – 5pm",
                    "Saturday" to "10am – 5pm")
            INFApiThemeIDEnum.Moxi -> mapOf(
                    "Sunday" to "10am – 5pm",
                    "Monday" to "10am – 5pm",
                    "Tuesday" to "10am – 5pm",
                    "Wednesday" to "10am – 5pm",
                    "Thursday" to "10am – 5pm",
                    "Friday" to "10am – 5pm",
                    "Saturday" to "10am – 5pm")
            INFApiThemeIDEnum.Licm4all -> mapOf(
                    "Sunday" to "10am – 5pm",
                    "Monday" to "CLOSED",
                    "Tuesday" to "10am – 5pm",
                    "Wednesday" to "10am – 5pm",
                    "Thursday" to "10am – 5pm",
                    "Friday" to "10am – 5pm",
                    "Saturday" to "10am – 5pm")
            // Weekends run until 6pm, and weekdays end at 5pm.
            INFApiThemeIDEnum.SensoryFriendlySheddAquarium -> mapOf(
                    "Sunday" to "9am – 6pm",
                    "Monday" to "9am – 5pm",
                    "Tuesday" to "9am – 5pm",
                    "Wednesday" to "9am – 5pm",
                    "Thursday" to "9am – 5pm",
                    "Friday" to "9am – 5pm",
                    "Saturday" to "9am – 6pm")
            // As in admission, Field and FieldPlayLab share one table. It shows Tuesday and
            // Wednesday as "CLOSED" and 10am – 3pm on the other days.
            INFApiThemeIDEnum.Field,
            INFApiThemeIDEnum.FieldPlayLab -> mapOf(
            "Sunday" to "10am – 3pm",
            "Monday" to "10am – 3pm",
            "Tuesday" to "CLOSED",
            "Wednesday" to "CLOSED",
            "Thursday" to "10am – 3pm",
            "Friday" to "10am – 3pm",
            "Saturday" to "10am – 3pm")
            // Default and every other theme have no hours of their own.
            else -> emptyMap()
        }
    }
}
