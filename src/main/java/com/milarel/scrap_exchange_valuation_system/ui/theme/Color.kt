/*
 * App colour constants in named steps: Teal, Slate and Graphite scales, dark-theme accents with
 * containers, and Green, Amber and Red steps. Each is a decimal Long literal that Color(Long)
 * reads as a packed ARGB value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Any edited value must be the whole ARGB word, alpha included. A literal missing its alpha bits
 * gives a transparent colour.
 */
val Teal50 = Color(4293326580L)
val Teal100 = Color(4290964454L)
val Teal200 = Color(4287617488L)
val Teal300 = Color(4284270008L)
val Teal400 = Color(4281315489L)
val Teal500 = Color(4279212942L)
val Teal600 = Color(4279009397L)
val Teal700 = Color(4278871645L)
val Teal800 = Color(4278734150L)
val Teal900 = Color(4278596912L)
/**
 * The Slate scale starts at step 0, one step below the Teal scale's first step.
 */
val Slate0 = Color(4294967295L)
val Slate50 = Color(4294507260L)
val Slate100 = Color(4294047225L)
val Slate200 = Color(4293060848L)
val Slate300 = Color(4291548641L)
val Slate400 = Color(4287931320L)
val Slate500 = Color(4284773515L)
val Slate600 = Color(4282865001L)
val Slate700 = Color(4281549141L)
val Slate800 = Color(4280166715L)
val Slate900 = Color(4279179050L)
val Slate950 = Color(4278915616L)
/**
 * Graphite steps are declared from 950 down to 100, the reverse of the other scales.
 */
val Graphite950 = Color(4278914574L)
val Graphite900 = Color(4279309589L)
val Graphite850 = Color(4279638811L)
val Graphite800 = Color(4280033825L)
val Graphite750 = Color(4280494633L)
val Graphite700 = Color(4281021234L)
val Graphite600 = Color(4282008642L)
val Graphite500 = Color(4284903791L)
val Graphite400 = Color(4287535511L)
val Graphite300 = Color(4290232509L)
val Graphite200 = Color(4292205786L)
val Graphite100 = Color(4293323753L)
/**
 * Graphite's hairline is a separate constant rather than a numbered step.
 */
val GraphiteHairline = Color(4280165668L)
/**
 * Each dark accent family has a base colour plus container and on-container colours; teal adds
 * Strong and Ink.
 */
val TealDark = Color(4283610021L)
val TealDarkStrong = Color(4286565311L)
val TealDarkContainer = Color(4279382060L)
val TealDarkOnContainer = Color(4289257173L)
val TealDarkInk = Color(4278395165L)
val GreenDark = Color(4284727438L)
val GreenDarkContainer = Color(4279382047L)
val GreenDarkOnContainer = Color(4290635211L)
val AmberDark = Color(4292914256L)
val AmberDarkContainer = Color(4281739794L)
val AmberDarkOnContainer = Color(4294039974L)
val RedDark = Color(4293690489L)
val RedDarkContainer = Color(4281997333L)
val RedDarkOnContainer = Color(4294363330L)
/**
 * These light status steps are sparse, and each family uses different step numbers.
 */
val Green100 = Color(4292672743L)
val Green200 = Color(4290508752L)
val Green400 = Color(4283096704L)
val Green700 = Color(4279599165L)
val Green900 = Color(4279522093L)
val Amber100 = Color(4294898631L)
val Amber200 = Color(4294829706L)
val Amber400 = Color(4294688548L)
val Amber700 = Color(4290007817L)
val Amber900 = Color(4286067983L)
val Red100 = Color(4294894306L)
val Red200 = Color(4294888138L)
val Red400 = Color(4294472049L)
val Red600 = Color(4292617766L)
val Red900 = Color(4286520605L)
