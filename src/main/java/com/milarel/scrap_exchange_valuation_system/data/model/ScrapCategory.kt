package com.milarel.scrap_exchange_valuation_system.data.model

/** The material groups scrap items are filed under; ALL means no filter. */
enum class ScrapCategory { ALL, METAL, PLASTIC, PAPER, GLASS, RUBBER, WOOD, ELECTRONICS, TEXTILE }
