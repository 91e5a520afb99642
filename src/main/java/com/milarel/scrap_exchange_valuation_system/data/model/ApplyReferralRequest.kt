package com.milarel.scrap_exchange_valuation_system.data.model

// ─── Referrals ───────────────────────────────────────────────────────────────

data class ApplyReferralRequest(val code: String)
