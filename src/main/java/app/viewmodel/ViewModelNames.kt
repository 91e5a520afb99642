package app.viewmodel

// Names the navigation and screens use for view models that stand in this package under another
// name (same constructor in the factories, same state and members used by the callers).

/** ViewModelFactory kind 4 and MultiViewModelFactory kind 5 build it from (MapRepository, SessionManager). */
typealias DealerMapViewModel = MapViewModel

/** ViewModelFactory kind 3 and MultiViewModelFactory kind 4 build it from (ListingRepository, AnalysisRepository). */
typealias ListingViewModel2 = ListingEditorViewModel

/** ProViewModelFactory builds the pro tools view model. */
typealias DealViewModel = ValuationViewModel
typealias ProViewModel = ValuationViewModel

/** ViewModelFactory kind 8 builds it from (TrustRepository, SessionManager). */
typealias DisputeViewModel = TrustViewModel
typealias TrustCenterViewModel = TrustViewModel

/** RepositoryViewModelFactory kind 3 (LearnRepository): questions, events, stories. */
typealias CommunityViewModel = LearnViewModel

/** RepositoryViewModelFactory kind 0 (AnalysisRepository): analysis and scan history. */
typealias HistoryViewModel = AnalysisViewModel

/** SessionViewModelFactory (AuthRepository, SavedStateHandle): sign-in, login code and logout. */
typealias SessionViewModel = SignInViewModel

/** MultiViewModelFactory kind 0 (ThemePreferences, ThemeMode). */
typealias MainViewModel = ThemeViewModel

/** The offers of a listing. */
typealias ListingOffersViewModel = OfferViewModel

/** RepositoryViewModelFactory kind 1 (ListingRepository). */
typealias MyListingsViewModel = ListingViewModel

/** RepositoryViewModelFactory kind 6 (UpdatesRepository). */
typealias UpdatesViewModel = AnnouncementsViewModel

/** RepositoryViewModelFactory2 kind 4 (ReferralRepository). */
typealias InviteFriendsViewModel = ReferralViewModel

/** MultiViewModelFactory kind 1 (ActivityRepository, QuickActionUsageStore). */
typealias ActivityHubViewModel = ActivityViewModel

/** RepositoryViewModelFactory kind 2 (GuardianRepository): staff announcements. */
typealias AnnouncementsViewModel3 = GuardianViewModel
typealias CommsViewModel = GuardianViewModel
typealias AnnouncementViewModel = GuardianViewModel

/** The listing form (ListingRepository, AnalysisRepository). */
typealias CreateListingViewModel = ListingEditorViewModel

/** MultiViewModelFactory kind 3 (AuthRepository, keys, BiometricStore). */
typealias BiometricViewModel = BiometricLoginViewModel

/** Names used by single screens and tasks for the same view models. */
typealias CasesViewModel = GuardianViewModel
typealias QuestionsViewModel = LearnViewModel
typealias QaViewModel = LearnViewModel
typealias AuctionDetailViewModel = AuctionViewModel
typealias LoginViewModel = SignInViewModel
typealias DraftsViewModel = ListingViewModel
typealias ScanViewModel = AnalysisViewModel
typealias AuthViewModel2 = SignInViewModel

/** The pickup detail and list states' names in the pickup tasks. */
typealias PickupDetailLoaded = LoadedState2
typealias LoadedPickup = LoadedState2
typealias PickupLoaded = LoadedState2
internal val PickupListLoading: ContentState<Nothing> get() = ContentState.Loading
typealias VendorOfferDetailViewModel = OfferDetailViewModel

/**
 * The pro tools view model (ProViewModelFactory builds ValuationViewModel); BulkCreateViewModel.kt
 * holds another version of it and stays out of the build until its members are merged in.
 */
typealias BulkCreateViewModel = ValuationViewModel

/**
 * The activity view model: ViewModelFactory kind 1 and MultiViewModelFactory kind 1 build it from
 * (ActivityRepository, QuickActionUsageStore). ActivityViewModel.kt holds another version of it and
 * stays out of the build until its members are merged in.
 */
typealias ActivityViewModel = AnnouncementsViewModel2
