package com.milarel.scrap_exchange_valuation_system.data.local

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

// Preferences DataStore for auth data; a corrupt file is replaced with empty preferences.
private val Context.dataStore by preferencesDataStore(
    name = "auth_prefs",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
)
