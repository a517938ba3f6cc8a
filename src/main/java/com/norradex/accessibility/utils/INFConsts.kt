/*
 * Extension helpers for styling text views and adding border layouts. inf_setCustomFont applies a
 * typeface from INFFont.Typeface and a text size dimension chosen by text style. The
 * inf_setPreferredFont overloads read the font family from the current INFProfile and funnel into
 * it, defaulting to Body for text views and Button for buttons. The inf_border builders add a
 * RelativeLayout through Anko's ankoView, one filled with the border colour.
 */
package com.norradex.accessibility.utils

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.ViewManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.norradex.accessibility.R
import com.norradex.accessibility.models.INFProfile

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.setTextSizeDimen

val INFHeaderTextMultiplier: Float = 1.05f
val INFVideoPlayedResult = 2

fun TextView.inf_setCustomFont(context: Context, customFont: INFFont.PreferredFamily, textStyle: INFFont.TextStyle) {
	val typeface = INFFont.Typeface.inf_customFont(context, customFont, textStyle)

	setTypeface(typeface)

	// Body and BodyBold map to the same dimension, so they differ only in what the typeface lookup
	// returns for each style.
	val size = when (textStyle) {
		INFFont.TextStyle.Display1 ->
			R.dimen.text_size_display_1

		INFFont.TextStyle.Headline ->
			R.dimen.text_size_headline

		INFFont.TextStyle.Body,
		INFFont.TextStyle.BodyBold ->
			R.dimen.text_size_body

		INFFont.TextStyle.Medium ->
			R.dimen.text_size_medium

		INFFont.TextStyle.Button ->
			R.dimen.text_size_button

		INFFont.TextStyle.Caption ->
			R.dimen.text_size_caption
	}

	setTextSizeDimen(size)
}

fun TextView.inf_setPreferredFont(context: Context, style: INFFont.TextStyle) {
	// The family is read from the profile on every call, so a changed preference applies the next
	// time a view is styled.
	val family = INFProfile.current(context).preferredFont

	this.inf_setCustomFont(context, family, style)
}

fun TextView.inf_setPreferredFont(context: Context) {
	this.inf_setPreferredFont(context, INFFont.TextStyle.Body)
}

/**
 * The same as textView.inf_setPreferredFont(context, style), for callers that pass the view.
 */
@JvmName("inf_setPreferredFontOf")
fun inf_setPreferredFont(textView: TextView, context: Context, style: INFFont.TextStyle = INFFont.TextStyle.Body) {
	textView.inf_setPreferredFont(context, style)
}

fun Button.inf_setPreferredFont(context: Context) {
	this.inf_setPreferredFont(context, INFFont.TextStyle.Button)
}

fun ViewManager.inf_border(theme: Int = 0): RelativeLayout {
	return ankoView({ RelativeLayout(it) }, theme) {
		backgroundColor = ContextCompat.getColor(context, R.color.colorBorder)
	}
}

/**
 * Unlike the overload above, this one sets no colour; init alone configures the layout.
 */
fun ViewManager.inf_border(theme: Int = 0, init: RelativeLayout.() -> Unit): RelativeLayout {
	return ankoView({ RelativeLayout(it) }, theme, init)
}
