package com.milarel.scrap_exchange_valuation_system.data.local.db

import java.util.UUID

/** A fresh random id for a new chat message. */
fun newClientMessageId(): String = UUID.randomUUID().toString()
