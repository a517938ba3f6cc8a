/*
 * A section header row whose id feeds the adapter's item id and whose name is its text.
 */
package com.norradex.accessibility.fragments

data class INFSectionHeader(val id: Long, var name: String)
