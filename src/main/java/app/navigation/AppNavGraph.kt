/*
 * Registers every destination of the app on a Navigation Compose graph. AppNavGraph is built once
 * with the NavHostController, the shared view models and a few flags, and when invoked with a
 * NavGraphBuilder it declares each route with its typed arguments, deep links and transitions.
 * Each destination reads its arguments from the NavBackStackEntry, falling back to an empty string
 * or leaving them nullable, and passes them with the relevant view models to a route builder, most
 * of which return a value that is then invoked with the animated scope and the entry. The
 * navigation callbacks built here set the back-stack rule for each move: launchSingleTop for
 * ordinary forward moves, popUpTo a named route for returns to Login, Home or ForgotPassword, and
 * popUpTo(0) inclusive around sign-in and sign-out. The same view model instances go to many
 * destinations, so state held in one is shared by every screen that receives it.
 */
package app.navigation

import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureViewModel
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.theme.Motion
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController
import app.viewmodel.UpdatesUiState
import app.viewmodel.AccountViewModel
import app.viewmodel.AnnouncementsViewModel
import app.viewmodel.ActivityViewModel
import app.viewmodel.GuardianViewModel
import app.viewmodel.AuctionViewModel
import app.viewmodel.BiometricLoginViewModel
import app.viewmodel.DisputeViewModel
import app.viewmodel.FavoritesViewModel
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.ListingViewModel
import app.viewmodel.LearnViewModel
import app.viewmodel.MapViewModel
import app.viewmodel.MarketViewModel
import app.viewmodel.OfferDetailViewModel
import app.viewmodel.PickupViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.RecurringPickupViewModel
import app.viewmodel.ReferralViewModel
import app.viewmodel.ReviewViewModel
import app.viewmodel.SavedSearchViewModel
import app.viewmodel.SignInViewModel
import app.viewmodel.ThemeViewModel
import app.viewmodel.ValuationViewModel
import app.viewmodel.AnalysisViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every dependency the destinations need as constructor fields and implements
 * (NavGraphBuilder) -> Unit, so an instance can be passed wherever a NavHost graph-builder lambda
 * is expected. isOfflineMode, showOnboarding and showTutorial are read-only Booleans fixed at
 * construction, so a changed value only reaches the screens when a new AppNavGraph is built. Field
 * names and types do not line up everywhere: listingViewModel holds a ListingEditorViewModel,
 * while draftsViewModel holds a ListingViewModel.
 */
class AppNavGraph(
    private val appUpdateController: AppUpdateController,
    private val signInViewModel: SignInViewModel,
    private val navigator: NavHostController,
    private val biometricLoginViewModel: BiometricLoginViewModel,
    private val profileViewModel: ProfileViewModel,
    private val themeViewModel: ThemeViewModel,
    private val scope: CoroutineScope,
    private val apiService: ApiService,
    private val isOfflineMode: Boolean,
    private val updatesUiState: UpdatesUiState,
    private val accountViewModel: AccountViewModel,
    private val marketViewModel: MarketViewModel,
    private val listingViewModel: ListingEditorViewModel,
    private val activityViewModel: ActivityViewModel,
    private val announcementsViewModel: AnnouncementsViewModel,
    private val mapViewModel: MapViewModel,
    private val reviewViewModel: ReviewViewModel,
    private val offerDetailViewModel: OfferDetailViewModel,
    private val savedSearchViewModel: SavedSearchViewModel,
    private val favoritesViewModel: FavoritesViewModel,
    private val referralViewModel: ReferralViewModel,
    private val auctionViewModel: AuctionViewModel,
    private val learnViewModel: LearnViewModel,
    private val smartCaptureViewModel: SmartCaptureViewModel,
    private val analysisViewModel: AnalysisViewModel,
    private val draftsViewModel: ListingViewModel,
    private val pickupViewModel: PickupViewModel,
    private val recurringPickupViewModel: RecurringPickupViewModel,
    private val disputeViewModel: DisputeViewModel,
    private val showOnboarding: Boolean,
    private val showTutorial: Boolean,
    private val guardianViewModel: GuardianViewModel,
    private val valuationViewModel: ValuationViewModel,
) : (NavGraphBuilder) -> Unit {
    // Declares destinations only; no navigation happens while this runs. Every navigate call below
    // runs later, from callbacks the screens fire.
    override fun invoke(builder: NavGraphBuilder) {
    // with(builder) makes builder the receiver, so each bare composable call below is a
    // NavGraphBuilder extension call on it.
    with(builder) {
    // Login, Settings, Home, MyOffers and CreateListing set Motion.tabEnter and Motion.tabExit;
    // every other destination uses the NavHost's default transitions.
    composable(
        Screen.Login.route,
        enterTransition = Motion.tabEnter,
        exitTransition = Motion.tabExit,
    ) {
        // The login response goes to signInViewModel before navigating, so anything that call sets
        // synchronously on the shared instance is already in place when Home's builder receives
        // the same signInViewModel. The trailing (this, it) invokes the built route with the
        // composable's animated scope and its back-stack entry; the same pattern repeats through
        // the graph.
        LoginRoute(appUpdateController = appUpdateController, signInViewModel = signInViewModel, onLoginSuccess = { response ->
            signInViewModel.handleSuccessfulLogin(response)
            navigator.navigate(Screen.Home.route) {
                // popUpTo(0) with inclusive = true pops by destination id 0 rather than by a
                // route. The graph uses this same form on sign-in, after a password reset, on
                // sign-out from Settings and Security, and when Home requires authentication.
                popUpTo(0) { inclusive = true }
            }
        }, onNavigateToForgotPassword = {
            navigator.navigate(Screen.ForgotPassword.route)
        }, onNavigateToRegister = {
            navigator.navigate(Screen.Register.route)
        }, biometricLoginViewModel = biometricLoginViewModel)(this, it)
    }

    // ForgotPassword receives the controller for its own moves plus an onBack whose stack rule is
    // set here rather than by navigateUp.
    composable(Screen.ForgotPassword.route) {
        ForgotPasswordRoute(signInViewModel = signInViewModel, navController = navigator, onBack = {
            navigator.navigate(Screen.Login.route) {
                // Example: [Login, ForgotPassword] pops down through Login inclusive, then Login
                // is pushed, giving a single fresh [Login] entry.
                popUpTo(Screen.Login.route) { inclusive = true }
            }
        })(this, it)
    }

    // email and token are declared as non-nullable strings with no default, so any navigation to
    // ResetPassword has to supply both in its route.
    composable(
        route = Screen.ResetPassword.route,
        arguments = listOf(
            navArgument("email") { type = NavType.StringType },
            navArgument("token") { type = NavType.StringType },
        ),
    ) { backStackEntry ->
        val email = backStackEntry.arguments?.getString("email").orEmpty()
        // Both reads still use orEmpty, so a missing arguments bundle gives ResetPasswordRoute
        // empty prefill strings instead of null.
        val token = backStackEntry.arguments?.getString("token").orEmpty()
        // ResetPassword has three exits with different stack rules: success uses the whole-stack
        // pop before Login, going to Login pops back through the existing Login entry, and onBack
        // rebuilds ForgotPassword.
        ResetPasswordRoute(
            signInViewModel = signInViewModel,
            prefillEmail = email, prefillToken = token, onSuccess = {
            navigator.navigate(Screen.Login.route) {
                popUpTo(0) { inclusive = true }
            }
        }, onNavigateToLogin = {
            navigator.navigate(Screen.Login.route) {
                // Example: [Login, ForgotPassword, ResetPassword] pops through Login inclusive and
                // pushes Login, leaving [Login].
                popUpTo(Screen.Login.route) { inclusive = true }
            }
        }, onBack = {
            navigator.navigate(Screen.ForgotPassword.route) {
                // inclusive = true pops the existing ForgotPassword entry along with everything
                // above it, so the navigate call leaves a single ForgotPassword entry over Login.
                popUpTo(Screen.ForgotPassword.route) { inclusive = true }
            }
        })(this, backStackEntry)
    }

    // Login opens Register with a plain navigate, so each call from Login pushes a new Register
    // entry.
    composable(Screen.Register.route) {
        // onSignupSuccess ignores the user it is given and only routes to Login: [Login, Register]
        // pops through Login inclusive, then Login is pushed, giving [Login]. onNavigateToLogin
        // uses the identical rule, while onNavigateBack uses navigateUp and keeps the existing
        // Login entry.
        SignupWorkflowRoute(signInViewModel = signInViewModel, onSignupSuccess = { user ->
            navigator.navigate(Screen.Login.route) {
                popUpTo(Screen.Login.route) { inclusive = true }
            }
        }, onNavigateToLogin = {
            navigator.navigate(Screen.Login.route) {
                popUpTo(Screen.Login.route) { inclusive = true }
            }
        }, onNavigateBack = { navigator.navigateUp() })(this, it)
    }

    composable(Screen.PhoneVerify.route) {
        // PhoneVerify only gets navigateUp to leave, so where it returns depends on the entry
        // below it.
        PhoneVerifyRoute(onBack = { navigator.navigateUp() }, signInViewModel = signInViewModel)
    }

    // Most Settings callbacks push with a plain navigate, so opening the same screen twice stacks
    // two entries; only the Activity and Marketplace callbacks add launchSingleTop.
    composable(
        Screen.Settings.route,
        enterTransition = Motion.tabEnter,
        exitTransition = Motion.tabExit,
    ) {
        // onNavigateBack steps up, while onNavigateHome rebuilds Home: popping Home inclusive and
        // pushing it turns [Home, Settings] into a fresh [Home], so Home's builder runs on a new
        // entry.
        SettingsRoute(profileViewModel = profileViewModel, scope = scope, onNavigateBack = {
            navigator.navigateUp()
        }, onNavigateHome = {
            navigator.navigate(Screen.Home.route) {
                // If Home is not on the stack, the pop matches nothing and the navigate still
                // pushes Home on top of the current stack.
                popUpTo(Screen.Home.route) { inclusive = true }
            }
        }, onLoggedOut = {
            navigator.navigate(Screen.Login.route) {
                // Sign-out from Settings uses the same popUpTo(0) form as the other sign-out paths
                // before Login is pushed.
                popUpTo(0) { inclusive = true }
            }
        }, onOpenCreateListing = {
            navigator.navigate(Screen.CreateListing.createRoute())
        }, onOpenCapture = {
            navigator.navigate(Screen.Capture.route)
        }, onOpenProfileSetup = {
            navigator.navigate(Screen.ProfileSetup.route)
        }, onOpenActivity = {
            navigator.navigate(Screen.Activity.route) {
                // launchSingleTop stops a second Activity entry being pushed when Activity is
                // already on top.
                launchSingleTop = true
            }
        }, onOpenMarket = {
            navigator.navigate(Screen.Marketplace.route) {
                // Same single-top rule for Marketplace; the route pushed here carries no listing
                // argument of its own.
                launchSingleTop = true
            }
        }, onOpenUpdates = {
            navigator.navigate(Screen.Updates.route)
        }, onOpenSecurity = {
            navigator.navigate(Screen.Security.route)
        }, onOpenAccountStatus = {
            navigator.navigate(Screen.AccountStatus.route)
        }, onOpenPrivacy = {
            navigator.navigate(Screen.Privacy.route)
        }, onOpenAppUpdates = {
            navigator.navigate(Screen.AppUpdates.route)
        }, onOpenInviteFriends = {
            navigator.navigate(Screen.InviteFriends.route)
        }, onOpenGuardian = {
            navigator.navigate(Screen.Guardian.route)
        }, apiService = apiService, appUpdateController = appUpdateController, themeViewModel = themeViewModel, signInViewModel = signInViewModel, isOfflineMode = isOfflineMode, updatesUiState = updatesUiState,
            onOpenFeedback = { navigator.navigate(Screen.SendFeedback.createRoute()) }, navController = navigator)(this, it)
    }

    composable(Screen.AppUpdates.route) {
        // AppUpdates uses the UpdatesRoute form that takes appUpdateController; the Updates
        // destination further down uses a different form that takes announcementsViewModel.
        UpdatesRoute(appUpdateController = appUpdateController, onNavigateBack = {
            navigator.navigateUp()
        })
    }

    composable(Screen.AccountStatus.route) {
        // AccountStatus receives the same signInViewModel, profileViewModel and scope instances as
        // Settings and Security, so account state read here is the shared state.
        AccountStatusRoute(accountViewModel = accountViewModel, onNavigateBack = {
            navigator.navigateUp()
        }, apiService = apiService, profileViewModel = profileViewModel, scope = scope, signInViewModel = signInViewModel, navController = navigator)(this, it)
    }

    composable(Screen.ProfileSetup.route) {
        // ProfileSetup is opened from Settings with a plain navigate and left with navigateUp, so
        // when Settings opened it, leaving returns to that Settings entry.
        ProfileSetupRoute(profileViewModel = profileViewModel, onNavigateBack = {
            navigator.navigateUp()
        }, navController = navigator)
    }

    composable(Screen.Privacy.route) {
        // Privacy is served by the three-argument StaffRoute form (profileViewModel, navigator,
        // apiService); the same builder name is used with four arguments for LearnModeration and
        // Guardian.
        StaffRoute(profileViewModel, navigator, apiService)(this, it)
    }

    composable(Screen.Security.route) {
        // Security receives the same biometricLoginViewModel instance as Login, so any state it
        // holds is shared between the two screens.
        SecurityRoute(
            profileViewModel = profileViewModel,
            onNavigateBack = { navigator.navigateUp() },
            biometricLoginViewModel = biometricLoginViewModel,
            apiService = apiService,
            signInViewModel = signInViewModel,
            scope = scope,
            onLoggedOut = {
                navigator.navigate(Screen.Login.route) {
                    // Sign-out from Security mirrors Settings: the same popUpTo(0) clear, then
                    // Login.
                    popUpTo(0) { inclusive = true }
                }
            },
            navController = navigator,
        )(this, it)
    }

    // Home is where a successful sign-in lands, and its forward callback keeps navigation shallow
    // above it.
    composable(
        Screen.Home.route,
        enterTransition = Motion.tabEnter,
        exitTransition = Motion.tabExit,
    ) {
        // Inside onQuickTarget, it is that lambda's own parameter, passed to handleQuickTarget
        // with the controller and the shared listing and profile view models; the trailing (this,
        // it) outside the argument list refers to the back-stack entry again.
        HomeRoute(signInViewModel = signInViewModel, profileViewModel = profileViewModel, marketViewModel = marketViewModel, onNavigate = { route ->
            navigator.navigate(route) {
                launchSingleTop = true
                // Popping to Home non-inclusively plus launchSingleTop leaves one screen above
                // Home when Home is on the stack: from [Home, Marketplace], navigating to Activity
                // gives [Home, Activity]; navigating to Home itself pops to Home and reuses that
                // entry instead of pushing a copy.
                popUpTo(Screen.Home.route) { inclusive = false }
            }
        }, onRequireAuth = {
            navigator.navigate(Screen.Login.route) {
                // onRequireAuth sends the user to Login with the same whole-stack pop used for
                // sign-out.
                popUpTo(0) { inclusive = true }
            }
        }, scope = scope, apiService = apiService, listingViewModel = listingViewModel, activityViewModel = activityViewModel, updatesUiState = updatesUiState, announcementsViewModel = announcementsViewModel,
            onQuickTarget = { handleQuickTarget(navigator, listingViewModel, profileViewModel, it) })(this, it)
    }

    composable(Screen.LocalMap.route) {
        // Map and most destinations below share one forward rule: navigate with launchSingleTop
        // and no pop, so the stack grows normally but the same destination is not stacked directly
        // on itself.
        MapRoute(mapViewModel = mapViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, reviewViewModel = reviewViewModel, profileViewModel = profileViewModel, navController = navigator)(this, it)
    }

    // listing is nullable with no default; shareId may be null and goes straight through as
    // sharedListingId, while initialFilter is fixed to null.
    composable(
        Screen.Marketplace.route,
        arguments = listOf(navArgument("listing") { type = NavType.StringType; nullable = true }),
    ) { backStackEntry ->
        val shareId = backStackEntry.arguments?.getString("listing")
        // onOpenSavedSearches uses a plain navigate, and onOpenTradeIn goes to the Favorites
        // destination with launchSingleTop.
        MarketplaceRoute(marketViewModel = marketViewModel, offerDetailViewModel = offerDetailViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, onOpenSavedSearches = { navigator.navigate(Screen.SavedSearches.route) }, reviewViewModel = reviewViewModel, initialFilter = null, onOpenTradeIn = {
            navigator.navigate(Screen.Favorites.route) {
                launchSingleTop = true
            }
        }, apiService = apiService, sharedListingId = shareId, profileViewModel = profileViewModel, savedSearchViewModel = savedSearchViewModel, favoritesViewModel = favoritesViewModel, navController = navigator)(this, backStackEntry)
    }

    composable(
        Screen.Favorites.route,
        arguments = listOf(navArgument("tab") { type = NavType.StringType }),
    ) { backStackEntry ->
        val initialTab = backStackEntry.arguments?.getString("tab")
        // tab is read without orEmpty, so FavoritesRoute receives the raw nullable value as
        // initialTab.
        FavoritesRoute(favoritesViewModel = favoritesViewModel, initialTab = initialTab, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, backStackEntry)
    }

    composable(
        Screen.DealerProfile.route,
        arguments = listOf(navArgument("dealerId") { type = NavType.StringType }),
    ) { backStackEntry ->
        val dealerId = backStackEntry.arguments?.getString("dealerId").orEmpty()
        // dealerId goes through orEmpty, so DealerProfileRoute gets "" rather than null when the
        // argument is missing.
        DealerProfileRoute(dealerId = dealerId, favoritesViewModel = favoritesViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, reviewViewModel = reviewViewModel, profileViewModel = profileViewModel, navController = navigator)(this, backStackEntry)
    }

    composable(Screen.InviteFriends.route) {
        // InviteFriends gets the referralViewModel; Settings opens it with a plain navigate.
        InviteFriendsRoute(referralViewModel = referralViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(Screen.Auctions.route) {
        // auctionViewModel is one instance shared by Auctions, AuctionDetail and MyListings.
        AuctionsRoute(auctionViewModel = auctionViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(
        Screen.AuctionDetail.route,
        arguments = listOf(navArgument("auctionId") { type = NavType.StringType }),
    ) { backStackEntry ->
        val auctionId = backStackEntry.arguments?.getString("auctionId").orEmpty()
        // Unlike Auctions, the detail screen gets an onBack wired to navigateUp and no
        // navController; auctionId falls back to "" through orEmpty.
        AuctionDetailRoute(auctionId = auctionId, auctionViewModel = auctionViewModel, onBack = {
            navigator.navigateUp()
        }, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        })(this, backStackEntry)
    }

    composable(Screen.SavedSearches.route) {
        // SavedSearches and SavedSearchResults share savedSearchViewModel with Marketplace, which
        // opens this list with a plain navigate.
        SavedSearchesRoute(savedSearchViewModel = savedSearchViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(
        route = Screen.SavedSearchResults.route,
        arguments = listOf(navArgument("searchId") { type = NavType.StringType }),
    ) { backStackEntry ->
        val searchId = backStackEntry.arguments?.getString("searchId").orEmpty()
        // searchId goes through orEmpty, so SavedSearchResultsRoute always receives a non-null id.
        SavedSearchResultsRoute(searchId = searchId, savedSearchViewModel = savedSearchViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, backStackEntry)
    }

    // Besides offerDetailViewModel, OfferHub also receives learnViewModel and profileViewModel,
    // which ListingOffers and MyOffers do not.
    composable(
        route = Screen.OfferHub.route,
        arguments = listOf(navArgument("offerId") { type = NavType.StringType }),
    ) { backStackEntry ->
        val offerId = backStackEntry.arguments?.getString("offerId")
        // OfferHub, ListingOffers and MyOffers all receive offerDetailViewModel, not
        // listingViewModel. offerId is left nullable, so OfferHubRoute must handle null as "no
        // specific offer".
        OfferHubRoute(offerDetailViewModel = offerDetailViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, offerId = offerId, learnViewModel = learnViewModel, profileViewModel = profileViewModel, navController = navigator)
    }

    composable(
        route = Screen.ListingOffers.route,
        arguments = listOf(navArgument("listingId") { type = NavType.StringType }),
    ) {
        // listingId is declared but not read in this lambda; it reaches ListingOffersRoute only
        // inside the back-stack entry passed in the trailing call.
        ListingOffersRoute(offerDetailViewModel = offerDetailViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(
        route = Screen.MyOffers.route,
        arguments = listOf(navArgument("tab") { type = NavType.StringType }),
        enterTransition = Motion.tabEnter,
        exitTransition = Motion.tabExit,
    ) { backStackEntry ->
        val initialTab = backStackEntry.arguments?.getString("tab")
        // MyOffers uses the tab transitions and passes tab as read, so initialTab may be null.
        MyOffersRoute(offerDetailViewModel = offerDetailViewModel, initialTab = initialTab, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, backStackEntry)
    }

    // The deep link lets an incoming scan URI with this pattern open SmartCapture from outside the
    // app.
    composable(
        route = Screen.SmartCapture.route,
        deepLinks = listOf(navDeepLink { uriPattern = "scrapex://app/scan" }),
    ) {
        // SmartCapture holds listingViewModel, the same instance as Capture, Result, MyListings
        // and the listing editor, so any state in it is shared across those screens.
        SmartCaptureRoute(viewModel = smartCaptureViewModel, listingViewModel = listingViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, apiService = apiService, navController = navigator)(this, it)
    }

    composable(
        route = Screen.Capture.route,
        arguments = listOf(
            navArgument("material") {
                type = NavType.StringType
                nullable = true
                // material and reference are both nullable with a null default, so a navigation
                // that omits them yields null rather than failing the argument check.
                defaultValue = null
            },
            navArgument("reference") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            },
        ),
    ) {
        // Neither optional argument is read here; they reach CaptureRoute only through the
        // back-stack entry. Capture shares analysisViewModel with History.
        CaptureRoute(analysisViewModel = analysisViewModel, listingViewModel = listingViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(Screen.History.route) {
        // History gets analysisViewModel only, the same instance Capture holds.
        HistoryRoute(analysisViewModel = analysisViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(
        route = Screen.Result.route,
        arguments = listOf(navArgument("imageUri") { type = NavType.StringType }),
    ) { backStackEntry ->
        val imageUri = backStackEntry.arguments?.getString("imageUri")
        // imageUri is declared non-nullable but is passed on as read, a nullable String, to
        // capturedImageUri.
        ResultRoute(listingViewModel = listingViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, capturedImageUri = imageUri, apiService = apiService, navController = navigator)(this, backStackEntry)
    }

    composable(Screen.MyListings.route) {
        // MyListings is the one listing screen that also gets auctionViewModel and apiService.
        MyListingsRoute(listingViewModel = listingViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, auctionViewModel = auctionViewModel, apiService = apiService, profileViewModel = profileViewModel, navController = navigator)(this, it)
    }

    composable(
        route = Screen.CreateListing.route,
        arguments = listOf(
            navArgument("capturedImageUri") {
                type = NavType.StringType
                nullable = true
                // The null default on capturedImageUri covers Settings' call to
                // Screen.CreateListing.createRoute() with no argument.
                defaultValue = null
            },
        ),
        enterTransition = Motion.tabEnter,
        exitTransition = Motion.tabExit,
    ) {
        // CreateListing and EditDraft call the same builder with the same listingViewModel; only
        // the destination, its argument declaration and its transitions differ.
        CreateListingRoute(profileViewModel = profileViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, listingViewModel = listingViewModel, navController = navigator)(this, it)
    }

    composable(Screen.DraftList.route) {
        // DraftList gets draftsViewModel, a ListingViewModel distinct from the
        // ListingEditorViewModel that the editor below receives.
        DraftListRoute(draftsViewModel = draftsViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    // A draft's Edit (DraftListRoute) opens the listing editor.
    composable(Screen.EditDraft.route) {
        // EditDraft declares no arguments and sets no transitions, so which draft is edited is not
        // carried in this route's arguments.
        CreateListingRoute(profileViewModel = profileViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, listingViewModel = listingViewModel, navController = navigator)(this, it)
    }

    // The pickups deep link opens MyPickups directly from a matching incoming URI.
    composable(
        route = Screen.MyPickups.route,
        deepLinks = listOf(navDeepLink { uriPattern = "scrapex://app/pickups" }),
    ) {
        MyPickupsRoute(pickupViewModel = pickupViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(Screen.RecurringPickups.route) {
        // RecurringPickups gets recurringPickupViewModel only.
        RecurringPickupRoute(recurringPickupViewModel = recurringPickupViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(
        route = Screen.Pickup.route,
        arguments = listOf(navArgument("pickupId") { type = NavType.StringType }),
    ) { backStackEntry ->
        val pickupId = backStackEntry.arguments?.getString("pickupId").orEmpty()
        // Pickup is the one pickup screen given both pickupViewModel and recurringPickupViewModel;
        // pickupId falls back to "".
        PickupRoute(pickupId = pickupId, pickupViewModel = pickupViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, recurringPickupViewModel = recurringPickupViewModel, navController = navigator)(this, backStackEntry)
    }

    composable(Screen.TrustCenter.route) {
        // disputeViewModel is a single instance shared by TrustCenter, Transactions,
        // TransactionDetail, OpenDispute, DisputeDetail, PaymentMethods and SafetyGuidelines.
        TrustCenterRoute(disputeViewModel = disputeViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(Screen.Transactions.route) {
        // Transactions gets disputeViewModel and the standard single-top forward callback.
        TransactionsRoute(disputeViewModel = disputeViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    // transactionId falls back to "" when absent. The same empty-string rule applies to
    // OpenDispute below, so both routes receive non-null ids; DisputeDetail reads its id itself.
    composable(Screen.TransactionDetail.route, arguments = listOf(navArgument("transactionId") { type = NavType.StringType })) { backStackEntry ->
        TransactionDetailRoute(transactionId = backStackEntry.arguments?.getString("transactionId").orEmpty(), disputeViewModel = disputeViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, backStackEntry)
    }

    composable(Screen.OpenDispute.route, arguments = listOf(navArgument("transactionId") { type = NavType.StringType })) { backStackEntry ->
        OpenDisputeRoute(transactionId = backStackEntry.arguments?.getString("transactionId").orEmpty(), disputeViewModel = disputeViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, backStackEntry)
    }

    // DisputeDetail, PaymentMethods and SafetyGuidelines share the builder DisputeOrPaymentRoute
    // and differ only in its third argument, 0, 1 or 2, so that number is the only per-route input
    // besides the back-stack entry. disputeId travels only inside that entry.
    composable(Screen.DisputeDetail.route, arguments = listOf(navArgument("disputeId") { type = NavType.StringType })) { backStackEntry ->
        DisputeOrPaymentRoute(disputeViewModel, navigator, 0)(this, backStackEntry)
    }

    // Selector 1; PaymentMethods declares no arguments, so its entry carries none.
    composable(Screen.PaymentMethods.route) {
        DisputeOrPaymentRoute(disputeViewModel, navigator, 1)(this, it)
    }

    // Selector 2; SafetyGuidelines also declares no arguments.
    composable(Screen.SafetyGuidelines.route) {
        DisputeOrPaymentRoute(disputeViewModel, navigator, 2)(this, it)
    }

    // The activity deep link opens Activity directly from a matching incoming URI.
    composable(
        route = Screen.Activity.route,
        deepLinks = listOf(navDeepLink { uriPattern = "scrapex://app/activity" }),
    ) {
        // ActivityRoute is the only destination given showOnboarding and showTutorial, both fixed
        // when AppNavGraph is constructed.
        ActivityRoute(activityViewModel = activityViewModel, showOnboarding = showOnboarding, showTutorial = showTutorial, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, listingViewModel = listingViewModel, profileViewModel = profileViewModel, navController = navigator)(this, it)
    }

    composable(Screen.ActivityJourney.route) {
        // MyJourney, JourneyPhoto, MyEarnings, MarketPulse and MyAchievements take the same
        // activityViewModel, listingViewModel and profileViewModel instances as ActivityRoute.
        MyJourneyRoute(activityViewModel = activityViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, listingViewModel = listingViewModel, profileViewModel = profileViewModel, navController = navigator)(this, it)
    }

    // itemId goes through orEmpty, so JourneyPhotoRoute gets "" when the argument is missing.
    composable(
        route = Screen.JourneyPhoto.route,
        arguments = listOf(navArgument("itemId") { type = NavType.StringType }),
    ) { backStackEntry ->
        JourneyPhotoRoute(itemId = backStackEntry.arguments?.getString("itemId").orEmpty(), onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, listingViewModel = listingViewModel, profileViewModel = profileViewModel, activityViewModel = activityViewModel, navController = navigator)(this, backStackEntry)
    }

    composable(Screen.ActivityEarnings.route) {
        // MyEarnings uses the same three shared view models and the single-top forward rule.
        MyEarningsRoute(activityViewModel = activityViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, listingViewModel = listingViewModel, profileViewModel = profileViewModel, navController = navigator)(this, it)
    }

    composable(Screen.ActivityMarket.route) {
        // MarketPulse follows the same wiring as MyEarnings.
        MarketPulseRoute(activityViewModel = activityViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, listingViewModel = listingViewModel, profileViewModel = profileViewModel, navController = navigator)(this, it)
    }

    // The learn deep link opens the Learn hub directly from a matching incoming URI.
    composable(
        route = Screen.Learn.route,
        deepLinks = listOf(navDeepLink { uriPattern = "scrapex://app/learn" }),
    ) {
        // LearnHubComposable takes learnViewModel and the controller positionally and gets no
        // onNavigate callback.
        LearnHubComposable(learnViewModel, navigator)(this, it)
    }

    composable(Screen.LearnTutorials.route) {
        // learnViewModel is one instance shared by every Learn destination, OfferHub and
        // LearnModeration.
        TutorialsRoute(learnViewModel = learnViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)
    }

    // tutorialId falls back to "" through orEmpty.
    composable(
        route = Screen.LearnTutorial.route,
        arguments = listOf(navArgument("tutorialId") { type = NavType.StringType }),
    ) { backStackEntry ->
        TutorialDetailRoute(tutorialId = backStackEntry.arguments?.getString("tutorialId").orEmpty(), learnViewModel = learnViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, backStackEntry)
    }

    composable(Screen.LearnQuestions.route) {
        // Questions gets learnViewModel and the single-top forward rule.
        QuestionsRoute(learnViewModel = learnViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(Screen.LearnAsk.route) {
        // AskQuestion uses the same wiring as Questions.
        AskQuestionRoute(learnViewModel = learnViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    // questionId falls back to "" through orEmpty.
    composable(
        route = Screen.LearnQuestion.route,
        arguments = listOf(navArgument("questionId") { type = NavType.StringType }),
    ) { backStackEntry ->
        QuestionDetailRoute(questionId = backStackEntry.arguments?.getString("questionId").orEmpty(), learnViewModel = learnViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, backStackEntry)
    }

    composable(Screen.LearnStories.route) {
        // Stories gets learnViewModel and the single-top forward rule.
        StoriesRoute(learnViewModel = learnViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(Screen.LearnShareStory.route) {
        // ShareStory uses the same wiring as Stories.
        ShareStoryRoute(learnViewModel = learnViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(Screen.LearnImpact.route) {
        // Impact uses the same wiring as Stories.
        ImpactRoute(learnViewModel = learnViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(Screen.LearnEvents.route) {
        // Events is the only Learn destination that also receives listingViewModel and
        // profileViewModel.
        EventsRoute(
            learnViewModel = learnViewModel,
            onNavigate = { route ->
                navigator.navigate(route) { launchSingleTop = true }
            },
            listingViewModel = listingViewModel,
            profileViewModel = profileViewModel,
            navController = navigator,
        )(this, it)
    }

    // eventId falls back to "" through orEmpty.
    composable(
        route = Screen.LearnEvent.route,
        arguments = listOf(navArgument("eventId") { type = NavType.StringType }),
    ) { backStackEntry ->
        EventDetailRoute(eventId = backStackEntry.arguments?.getString("eventId").orEmpty(), learnViewModel = learnViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, backStackEntry)
    }

    composable(Screen.LearnProposeEvent.route) {
        // ProposeEvent gets learnViewModel and the single-top forward rule.
        ProposeEventRoute(learnViewModel = learnViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(Screen.LearnModeration.route) {
        // LearnModeration uses the four-argument StaffRoute with learnViewModel and selector 1;
        // Guardian below uses guardianViewModel with selector 2.
        StaffRoute(apiService, navigator, learnViewModel, 1)(this, it)
    }

    composable(Screen.Guardian.route) {
        // Settings opens Guardian with a plain navigate; from here on, guardianViewModel is one
        // instance shared by every Guardian destination.
        StaffRoute(apiService, navigator, guardianViewModel, 2)(this, it)
    }

    composable(Screen.GuardianContentCases.route) {
        // CasesRoute takes the controller and guardianViewModel positionally.
        CasesRoute(navigator, guardianViewModel)(this, it)
    }

    composable(Screen.GuardianUserCases.route) {
        // GuardianCasesRoute uses the same positional form as CasesRoute.
        GuardianCasesRoute(navigator, guardianViewModel)(this, it)
    }

    composable(Screen.GuardianUser.route, arguments = listOf(navArgument("userId") { type = NavType.StringType })) { backStackEntry ->
        val userId = backStackEntry.arguments?.getString("userId").orEmpty()
        // userId falls back to "" through orEmpty; this screen and the Guardian screens after it
        // leave with navigateUp.
        GuardianUserRoute(userId = userId, guardianViewModel = guardianViewModel, onNavigateBack = {
            navigator.navigateUp()
        }, navController = navigator)(this, backStackEntry)
    }

    composable(Screen.GuardianDisputes.route) {
        // GuardianDisputes gets guardianViewModel and navigateUp for leaving.
        GuardianDisputesRoute(onNavigateBack = {
            navigator.navigateUp()
        }, guardianViewModel = guardianViewModel, navController = navigator)(this, it)
    }

    composable(Screen.GuardianHealth.route) {
        // GuardianHealth uses the same wiring as GuardianDisputes.
        GuardianHealthRoute(guardianViewModel = guardianViewModel, onNavigateBack = {
            navigator.navigateUp()
        }, navController = navigator)(this, it)
    }

    composable(Screen.GuardianLog.route) {
        // GuardianLog uses the same wiring as GuardianDisputes.
        GuardianLogRoute(guardianViewModel = guardianViewModel, onNavigateBack = {
            navigator.navigateUp()
        }, navController = navigator)(this, it)
    }

    composable(Screen.GuardianAnnouncements.route) {
        // GuardianAnnouncements uses the same wiring as GuardianDisputes.
        GuardianAnnouncementsRoute(onNavigateBack = {
            navigator.navigateUp()
        }, guardianViewModel = guardianViewModel, navController = navigator)(this, it)
    }

    composable(Screen.GuardianEditAnnouncement.route, arguments = listOf(navArgument("id") { type = NavType.StringType })) { backStackEntry ->
        val id = backStackEntry.arguments?.getString("id").orEmpty()
        // id falls back to "" through orEmpty, so GuardianEditAnnouncementRoute receives an empty
        // id when the argument is missing.
        GuardianEditAnnouncementRoute(id = id, guardianViewModel = guardianViewModel, onNavigateBack = {
            navigator.navigateUp()
        }, navController = navigator)(this, backStackEntry)
    }

    composable(Screen.GuardianCompose.route) {
        // GuardianCompose uses the same wiring as GuardianDisputes.
        GuardianComposeRoute(guardianViewModel = guardianViewModel, onNavigateBack = {
            navigator.navigateUp()
        }, navController = navigator)(this, it)
    }

    composable(Screen.GuardianFeedback.route) {
        // GuardianFeedback uses the same wiring as GuardianDisputes.
        GuardianFeedbackRoute(guardianViewModel = guardianViewModel, onNavigateBack = {
            navigator.navigateUp()
        }, navController = navigator)(this, it)
    }

    composable(Screen.Updates.route) {
        // Updates is opened from Settings' onOpenUpdates and uses announcementsViewModel, the same
        // instance Home, SendFeedback and ReportProblem receive.
        UpdatesRoute(announcementsViewModel = announcementsViewModel, onNavigateBack = {
            navigator.navigateUp()
        }, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        })(this, it)
    }

    // topic is nullable, and orEmpty turns a missing topic into "", so a feedback screen opened
    // without a topic, as from Settings' SendFeedback.createRoute(), receives an empty string.
    composable(Screen.SendFeedback.route, arguments = listOf(navArgument("topic") { type = NavType.StringType; nullable = true })) { backStackEntry ->
        SendFeedbackRoute(topic = backStackEntry.arguments?.getString("topic").orEmpty(), announcementsViewModel = announcementsViewModel, onNavigateBack = {
            navigator.navigateUp()
        })
    }

    composable(Screen.ReportProblem.route) {
        // ReportProblem uses the shared announcementsViewModel and leaves with navigateUp.
        ReportProblemRoute(announcementsViewModel = announcementsViewModel, onNavigateBack = {
            navigator.navigateUp()
        }, navController = navigator)(this, it)
    }

    composable(Screen.ProHub.route) {
        // valuationViewModel is one instance shared by ProHub, ProBulkList, ProManage,
        // ProWatchlist, ProNetwork, ProPlanner and ProAnalytics.
        ProHubRoute(valuationViewModel = valuationViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(Screen.ProBulkList.route) {
        // BulkListing has its own builder rather than a ProScreenRoute selector.
        BulkListingRoute(valuationViewModel = valuationViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(Screen.ProManage.route) {
        // ProManage, ProWatchlist, ProNetwork and ProAnalytics share ProScreenRoute and differ
        // only in the screen argument, 0, 1, 2 and 3 in that order.
        ProScreenRoute(screen = 0, valuationViewModel = valuationViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(Screen.ProWatchlist.route) {
        // Selector 1 of ProScreenRoute.
        ProScreenRoute(screen = 1, valuationViewModel = valuationViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(Screen.ProNetwork.route) {
        // Selector 2 of ProScreenRoute.
        ProScreenRoute(screen = 2, valuationViewModel = valuationViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(Screen.ProPlanner.route) {
        // PickupPlanner has its own builder, so ProScreenRoute's selectors skip this destination.
        PickupPlannerRoute(valuationViewModel = valuationViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(Screen.ProAnalytics.route) {
        // Selector 3 of ProScreenRoute.
        ProScreenRoute(screen = 3, valuationViewModel = valuationViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, navController = navigator)(this, it)
    }

    composable(Screen.ActivityAchievements.route) {
        // MyAchievements takes the same three activity-group view models as ActivityRoute and the
        // single-top forward rule.
        MyAchievementsRoute(activityViewModel = activityViewModel, onNavigate = { route ->
            navigator.navigate(route) { launchSingleTop = true }
        }, listingViewModel = listingViewModel, profileViewModel = profileViewModel, navController = navigator)(this, it)
    }
    }
    }
}
