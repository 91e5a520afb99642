package com.milarel.scrap_exchange_valuation_system.ui.navigation

import android.net.Uri

/**
 * Type-safe navigation routes definition
 * Centralized location for all navigation destinations
 */
sealed class Screen(val route: String) {
    /**
     * Deep-link base URL.
     */
    companion object {
        const val DEEP_LINK_BASE = "scrapex://app"
    }

    object Home : Screen("home")
    object Capture : Screen("capture?material={material}&reference={reference}") {
        /**
         * A null argument becomes an empty value, so both keys always appear, e.g.
         * "capture?material=&reference=". Values are inserted unencoded, so they must not contain
         * "&", "=", "?" or "#".
         */
        fun createRoute(material: String? = null, reference: String? = null): String {
            return "capture?material=${material ?: ""}&reference=${reference ?: ""}"
        }
    }
    object SmartCapture : Screen("smart_capture")
    object Result : Screen("result/{analysisData}?imageUri={imageUri}") {
        fun createRoute(data: String, imageUri: String = ""): String {
            return "result/$data?imageUri=${imageUri.replace("/", "%2F")}" // Escape slashes manually
        }
    }
    /**
     * Create Listing screen.
     *
     * @param capturedImageUri Optional URI of a captured photo
     */
    object CreateListing : Screen("create_listing?capturedImageUri={capturedImageUri}") {
        /**
         * Slashes become %2F, as in Result.createRoute. Any other reserved character in the URI
         * passes through unescaped. An empty default still yields
         * "create_listing?capturedImageUri=".
         */
        fun createRoute(capturedImageUri: String = ""): String =
            "create_listing?capturedImageUri=${capturedImageUri.replace("/", "%2F")}"
    }
    object DraftList : Screen("draft_list")
    object EditDraft : Screen("edit_draft/{draftId}") {
        fun createRoute(draftId: Int) = "edit_draft/$draftId"
    }
    object History : Screen("history")
    object Settings : Screen("settings")
    object Security : Screen("security")

    object Updates : Screen("updates")

    // Auth routes
    object Login : Screen("login")
    object Register : Screen("register")
    object ForgotPassword : Screen("forgot_password")
    object ResetPassword : Screen("reset_password?email={email}&token={token}") {
        /**
         * Same scheme as Capture.createRoute. A null email or token becomes an empty value, and
         * values are not encoded.
         */
        fun createRoute(email: String? = null, token: String? = null): String {
            return "reset_password?email=${email ?: ""}&token=${token ?: ""}"
        }
    }

    // Profile routes
    object ProfileSetup : Screen("profile_setup")

    /**
     * Marketplace screen.
     * The optional [listing] query param opens a specific listing; without it
     * the route is plain "marketplace".
     */
    object Marketplace : Screen("marketplace?listing={listing}") {
        /**
         * A null id drops the query entirely, so this yields either "marketplace" or
         * "marketplace?listing=42".
         */
        fun createRoute(listingId: Int? = null) =
            if (listingId != null) "marketplace?listing=$listingId" else "marketplace"
    }

    object DealerProfile : Screen("dealer/{dealerId}") {
        fun createRoute(dealerId: Int) = "dealer/$dealerId"
    }
    object MyListings : Screen("my_listings")
    object Favorites : Screen("favorites?tab={tab}") {
        /**
         * tab defaults to 0, so "favorites?tab=0" is the route that callers get without an
         * argument.
         */
        fun createRoute(tab: Int = 0) = "favorites?tab=$tab"
    }

    // Offers & Transactions routes
    object MyOffers : Screen("my_offers?tab={tab}") {
        /**
         * Same default as Favorites: "my_offers?tab=0".
         */
        fun createRoute(tab: Int = 0) = "my_offers?tab=$tab"
    }
    object ListingOffers : Screen("listing_offers/{listingId}") {
        fun createRoute(listingId: Int) = "listing_offers/$listingId"
    }
    object Transactions : Screen("transactions")
    object TransactionDetail : Screen("transaction/{transactionId}") {
        fun createRoute(transactionId: Int) = "transaction/$transactionId"
    }
    object MyPickups : Screen("my_pickups")
    /** Pickup screen for a single pickup id. */
    object Pickup : Screen("pickup/{pickupId}") {
        fun createRoute(pickupId: Int) = "pickup/$pickupId"
    }
    object RecurringPickups : Screen("recurring_pickups")
    object SavedSearches : Screen("saved_searches")
    /**
     * "saved_searches" and "saved_searches/{searchId}" differ in segment count, so the list route
     * never matches the detail pattern.
     */
    object SavedSearchResults : Screen("saved_searches/{searchId}") {
        fun createRoute(searchId: Int) = "saved_searches/$searchId"
    }
    object OfferHub : Screen("offer_hub/{offerId}") {
        fun createRoute(offerId: Int) = "offer_hub/$offerId"
    }
    object OpenDispute : Screen("open_dispute/{transactionId}") {
        fun createRoute(transactionId: Int) = "open_dispute/$transactionId"
    }
    object DisputeDetail : Screen("dispute/{disputeId}") {
        fun createRoute(disputeId: Int) = "dispute/$disputeId"
    }

    // Auction routes
    object Auctions : Screen("auctions")
    /**
     * Shares the "auctions" prefix with the list route. The extra {auctionId} segment keeps the
     * two patterns distinct.
     */
    object AuctionDetail : Screen("auctions/{auctionId}") {
        fun createRoute(auctionId: Int) = "auctions/$auctionId"
    }

    // Safety & Trust routes
    object TrustCenter : Screen("trust_center")
    object SafetyGuidelines : Screen("safety_guidelines")

    object Privacy : Screen("privacy")

    // Help & Support routes
    object ReportProblem : Screen("report-problem")

    /**
     * Feedback screen.
     * Accepts an optional [topic] query parameter to pre-select a category.
     */
    object SendFeedback : Screen("feedback?topic={topic}") {
        /**
         * A null topic produces plain "feedback". A non-null topic is inserted unencoded, so it
         * must be safe inside a query value.
         */
        fun createRoute(topic: String? = null) =
            if (topic != null) "feedback?topic=$topic" else "feedback"
    }

    // Guardian (moderation) routes
    object Guardian : Screen("guardian")
    object GuardianUserCases : Screen("guardian/users")
    object GuardianContentCases : Screen("guardian/cases")
    /** Guardian disputes queue. */
    object GuardianDisputes : Screen("guardian/disputes")
    /** Announcements list. */
    object GuardianAnnouncements : Screen("guardian/announcements")
    /** Compose a new announcement. */
    object GuardianCompose : Screen("guardian/announcements/new")
    /** Edit an existing announcement by id. */
    object GuardianEditAnnouncement : Screen("guardian/announcements/{id}/edit") {
        /**
         * The literal "edit" after {id} separates this pattern from "guardian/announcements/new".
         * An id of 5 gives "guardian/announcements/5/edit".
         */
        fun createRoute(id: Int) = "guardian/announcements/$id/edit"
    }
    /** A single user's record in Guardian. */
    object GuardianUser : Screen("guardian/users/{userId}") {
        /**
         * Id-based createRoute helpers take Int, so the formatted value never needs escaping.
         */
        fun createRoute(userId: Int) = "guardian/users/$userId"
    }
    /** Guardian feedback screen. */
    object GuardianFeedback : Screen("guardian/feedback")
    /** Guardian → Activity Log viewer. */
    object GuardianLog : Screen("guardian/log")
    /** Guardian system health screen. */
    object GuardianHealth : Screen("guardian/health")

    // My Activity routes
    object Activity : Screen("activity")
    object ActivityJourney : Screen("activity/journey")
    object ActivityEarnings : Screen("activity/earnings")
    object ActivityMarket : Screen("activity/market")
    object ActivityAchievements : Screen("activity/achievements")

    // Journey photo viewer. The {itemId} path segment holds a URL-encoded id string.
    // Always build via [createRoute] so the encoding stays consistent.
    object JourneyPhoto : Screen("activity/journey/{itemId}") {
        /**
         * Uri.encode escapes "/" along with other reserved characters, so an id like "a/b" becomes
         * "a%2Fb" and fills exactly one {itemId} segment.
         */
        fun createRoute(itemId: String): String =
            "activity/journey/${Uri.encode(itemId)}"
    }

    // Account status screen under settings
    object AccountStatus : Screen("settings/account-status")
    // Payment Methods
    object PaymentMethods : Screen("payment_methods")
    object PhoneVerify      : Screen("phone_verify")
    object AppUpdates       : Screen("app_updates")

    // Tutorial + Impact Dashboard
    object Learn         : Screen("learn")
    object LearnTutorials  : Screen("learn/tutorials")
    object LearnTutorial   : Screen("learn/tutorials/{tutorialId}") {
        fun createRoute(tutorialId: Int) = "learn/tutorials/$tutorialId"
    }
    object LearnImpact     : Screen("learn/impact")

    // Real-life event suggestions
    object LearnEvents         : Screen("learn/events")
    object LearnEvent          : Screen("learn/events/{eventId}") {
        fun createRoute(eventId: Int) = "learn/events/$eventId"
    }
    object LearnProposeEvent   : Screen("learn/propose-event")

    // Crowdsourced Q&A
    object LearnQuestions      : Screen("learn/questions")
    object LearnQuestion       : Screen("learn/questions/{questionId}") {
        fun createRoute(questionId: Int) = "learn/questions/$questionId"
    }
    object LearnAsk            : Screen("learn/ask")

    // Community story wall
    object LearnStories        : Screen("learn/stories")
    object LearnShareStory     : Screen("learn/share-story")

    // Question moderation queue
    object LearnModeration     : Screen("learn/moderation")

    // Local cleanup map
    object LocalMap            : Screen("local_map")

    // Community invite
    object InviteFriends : Screen("invite_friends")

    /** Pro Hub — landing for the Pro seller tools. */
    object ProHub         : Screen("pro")
    object ProWatchlist   : Screen("pro/watchlist")
    object ProAnalytics   : Screen("pro/analytics")
    object ProPlanner     : Screen("pro/planner")

    /** Pro network hub. */
    object ProNetwork       : Screen("pro/network")
    /** Pro Listings management screen. */
    object ProManage        : Screen("pro/listings")
    /** Bulk listing workspace for Pro sellers. */
    object ProBulkList      : Screen("pro/bulk")
}
