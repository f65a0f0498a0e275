/*
 * Holds mutable style values with defaults: colors as hex strings, font sizes as integers,
 * transparency as a double.
 */
package com.lanvalia.lanvalia.bean

/**
 * Being a data class, copy can override just the changed values.
 */
data class PopStyle1(
    var titleColor: String = "#000000",
    var titleFontSize: Int = 14,
    var subTitleFontSize: Int = 12,
    var subTitleColor: String = "#FBA611",
    var subTitleBackgroundColor: String = "#FEF6E8",
    var contentBackgroundColor: String = "#F7F8FA",
    var contentFirstColor: String = "#666666",
    var contentSecondColor: String = "#333333",
    var contentFontSize: Int = 14,
    var buttonFirstTextColor: String = "#138BFD",
    var buttonSecondTextColor: String = "#138BFD",
    var popTransparency: Double = 1.0
)
