/*
 * Holds a mutable pair of integer width and height values.
 */
package com.norradex.accessibility.fragments.Games

data class INFCardSize(var width: Int, var height: Int)
