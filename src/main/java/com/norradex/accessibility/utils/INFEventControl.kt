package com.norradex.accessibility.utils

/**
 * The kind of control a Tapped data event came from; string is sent as its "control" property.
 */
enum class INFEventControl(val string: String) {
    Button("Button"),
    FloatingActionButton("Floating Action Button"),
    Item("Item"),
    NavBarButton("Nav Bar Button"),
    Row("Row"),
    SegmentedControl("Segmented Control"),
    TabBarButton("Tab Bar Button")
}
