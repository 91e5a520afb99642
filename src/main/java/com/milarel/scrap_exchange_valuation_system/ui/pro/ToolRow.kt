package com.milarel.scrap_exchange_valuation_system.ui.pro

import x2.f_2

/**
 * One row in the tools list: an icon, a title, a subtitle and its ProDestination.
 */
internal data class ToolRow(val icon: f_2, val title: String, val subtitle: String, val destination: ProDestination)
