/*
 * Row kinds, which the adapter uses as view type codes by ordinal.
 */
package com.norradex.accessibility.fragments

enum class INFResourceViewType {
    Resource,
    HeaderSubtitle,
    SectionHeader,
    Custom
}
