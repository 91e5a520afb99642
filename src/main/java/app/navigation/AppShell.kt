/*
 * Hosts the app's root screen: it creates every screen's view model once, waits for the restored
 * sign-in state, and then shows a scaffold whose navigation host gets those view models and
 * callbacks. Effects keyed on the auth state start or stop favourites syncing, send a signed-out
 * user to Login, ask for notification permission and refresh announcements. Each view model's
 * pending message goes into one shared snackbar, and a pending push or deep-link target is routed
 * once a user is signed in and a route exists. After a connection recovery, the data behind the
 * current route is reloaded. The helper functions turn quick actions and timeline items into
 * navigation calls, and turn launch intents into the PushTarget values that the caller passes back
 * in.
 */
package app.navigation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReportPrompt
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import com.milarel.scrap_exchange_valuation_system.data.local.QuickActionUsageStore
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.data.repository.ActivityRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.GuardianRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.LearnRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ListingRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.MapRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.OfferRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.PickupRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ProRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ProfileRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ScanRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.TrustRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.UpdatesRepository
import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickTarget
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureViewModel
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController
import app.common.DeepLinks
import app.viewmodel.AuthViewModel
import app.viewmodel.isAuthenticated
import app.viewmodel.SignInViewModel as SessionViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.AnalysisViewModel
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.ListingViewModel
import app.viewmodel.MarketViewModel
import app.viewmodel.MapViewModel
import app.viewmodel.OfferDetailViewModel
import app.viewmodel.PickupViewModel
import app.viewmodel.TrustCenterViewModel
import app.viewmodel.ActivityViewModel
import app.viewmodel.GuardianViewModel
import app.viewmodel.AnnouncementsViewModel
import app.viewmodel.LearnViewModel
import app.viewmodel.RecurringPickupViewModel
import app.viewmodel.ReferralViewModel
import app.viewmodel.AuctionViewModel
import app.viewmodel.AccountViewModel
import app.viewmodel.ValuationViewModel
import app.viewmodel.FavoritesViewModel
import app.viewmodel.SavedSearchViewModel
import app.viewmodel.ReviewViewModel
import app.viewmodel.BiometricLoginViewModel
import app.viewmodel.ThemeViewModel as MainViewModel
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Authentication routes — a signed-out user on any other route is sent to Login
val authRoutes = setOf(
    Screen.Login.route, Screen.Register.route, Screen.ForgotPassword.route,
    Screen.ResetPassword.route, Screen.PhoneVerify.route, Screen.ProfileSetup.route
)

/**
 * Everything below depends on isAuthenticated. While it is null, only the view models and the
 * auth-driven effects exist, and the scaffold, snackbar collectors and routing effects are not
 * composed.
 */
@Composable
fun AppContent(
    authRepository: AuthRepository,
    analysisRepository: AnalysisRepository,
    profileRepository: ProfileRepository,
    listingRepository: ListingRepository,
    apiService: ApiService,
    scanRepository: ScanRepository,
    mapRepository: MapRepository,
    offerRepository: OfferRepository,
    pickupRepository: PickupRepository,
    trustRepository: TrustRepository,
    activityRepository: ActivityRepository,
    quickActionUsageStore: QuickActionUsageStore,
    learnRepository: LearnRepository,
    guardianRepository: GuardianRepository,
    updatesRepository: UpdatesRepository,
    proRepository: ProRepository,
    mainViewModel: MainViewModel,
    appUpdateController: AppUpdateController,
    // Non-null when the activity was launched by a notification or a deep link.
    pushTarget: PushTarget?,
    onPushTargetConsumed: () -> Unit
) {
    // Remembered so that the same controller, and with it the back stack, survives recomposition.
    // Every navigation callback built here closes over this one instance.
    val navController = rememberNavController()

    // Hoist ALL ViewModels here so they survive navigation transitions.
    val savedStateRegistryOwner = LocalSavedStateRegistryOwner.current
    // The activity-level context is used for the permission check and the SessionManager. Only the
    // pro valuation factory gets the application context.
    val context = LocalContext.current
    // Build ONE SessionManager instance at this composition level and reuse it
    // for the view models that need a userId source.
    val sessionManager = remember {
        // Created once per composition of AppContent and shared by the map, offer, pickup, trust
        // and auction view models, so they all read the user id from the same instance.
        SessionManager(context)
    }

    // viewModel() returns the instance already stored for this class in the current
    // ViewModelStoreOwner and calls the factory only when none exists. Changing a factory argument
    // therefore has no effect on an instance that is already alive.
    val sessionViewModel: SessionViewModel =
        viewModel(factory = SessionViewModelFactory(savedStateRegistryOwner, authRepository))
    val biometricLoginViewModel: BiometricLoginViewModel = viewModel(factory = MultiViewModelFactory(3, authRepository, context))
    val authViewModel: AuthViewModel = viewModel(factory = RepositoryViewModelFactory(authRepository, 4))

    // The same AnalysisRepository also goes into the listing editor, smart capture and pro
    // valuation factories, so those view models work against one repository object.
    val analysisViewModel: AnalysisViewModel = viewModel(factory = RepositoryViewModelFactory(analysisRepository, 0))
    val profileViewModel: ProfileViewModel = viewModel(factory = RepositoryViewModelFactory(profileRepository, 5))
    // Besides being passed to the navigation host, this view model is refreshed by the
    // connectivity-recovery effect on every route other than Home, MyOffers and MyPickups.
    val marketViewModel: MarketViewModel = viewModel(factory = ApiViewModelFactory(apiService, 3))
    // Single ListingEditorViewModel shared across Create/Edit.
    val listingEditorViewModel: ListingEditorViewModel =
        viewModel(factory = MultiViewModelFactory(4, listingRepository, analysisRepository))
    val listingViewModel: ListingViewModel = viewModel(factory = RepositoryViewModelFactory(listingRepository, 1))
    val smartCaptureViewModel: SmartCaptureViewModel =
        viewModel(factory = MultiViewModelFactory(8, scanRepository, analysisRepository))
    val mapViewModel: MapViewModel = viewModel(factory = MultiViewModelFactory(5, mapRepository, sessionManager))
    val offerViewModel: OfferDetailViewModel = viewModel(factory = MultiViewModelFactory(6, offerRepository, sessionManager))
    val pickupViewModel: PickupViewModel = viewModel(factory = MultiViewModelFactory(7, pickupRepository, sessionManager))
    val trustViewModel: TrustCenterViewModel = viewModel(factory = MultiViewModelFactory(9, trustRepository, sessionManager))
    val activityViewModel: ActivityViewModel =
        viewModel(factory = MultiViewModelFactory(1, activityRepository, quickActionUsageStore))
    val learnViewModel: LearnViewModel =
        viewModel(factory = RepositoryViewModelFactory(learnRepository, 3))
    val guardianViewModel: GuardianViewModel =
        viewModel(factory = RepositoryViewModelFactory(guardianRepository, 2))
    val announcementsViewModel: AnnouncementsViewModel =
        viewModel(factory = RepositoryViewModelFactory(updatesRepository, 6))

    val recurringPickupViewModel: RecurringPickupViewModel =
        viewModel(factory = ApiViewModelFactory(apiService, 5))

    val referralViewModel: ReferralViewModel =
        viewModel(factory = ApiViewModelFactory(apiService, 6))
    val auctionViewModel: AuctionViewModel =
        viewModel(factory = MultiViewModelFactory(2, apiService, sessionManager))

    val savedSearchViewModel: SavedSearchViewModel =
        viewModel(factory = ApiViewModelFactory(apiService, 7))
    val accountViewModel: AccountViewModel =
        viewModel(factory = ApiViewModelFactory(apiService, 1))

    // The factory gets the application context so the VM outlives any one screen.
    val proValuationViewModel: ValuationViewModel =
        viewModel(
            factory = ProViewModelFactory(
                proRepository,
                analysisRepository,
                context.applicationContext
            )
        )

    // Besides the screens that use it, this view model is driven by the auth effect below, which
    // refetches it and starts or stops its realtime updates.
    val favoritesViewModel: FavoritesViewModel =
        viewModel(factory = ApiViewModelFactory(apiService, 2))

    val reviewViewModel: ReviewViewModel =
        viewModel(factory = ApiViewModelFactory(apiService, 4))

    // Observe auth state; null while the session is still being restored
    val isAuthenticated by authViewModel.isAuthenticated.collectAsState()

    // Restarts on every change of isAuthenticated, and a restart cancels the previous run. The
    // null state matches neither branch, so nothing happens while the session is being restored.
    LaunchedEffect(isAuthenticated) {
        if (isAuthenticated == true) {
            favoritesViewModel.refetch()
            favoritesViewModel.startRealtime()
        } else if (isAuthenticated == false) {
            favoritesViewModel.stopRealtime()
            // A null route means the navigation host has no destination yet, and a route in
            // authRoutes (for example Register) is already reachable while signed out. In both
            // cases the user is not redirected.
            val route = navController.currentBackStackEntry?.destination?.route
            if (route != null && route !in authRoutes) {
                // Signed out → go to Login, clear backstack so back button won't return to protected screens
                navController.navigate(Screen.Login.route) {
                    // popUpTo(0) with inclusive removes every entry in the back stack.
                    // launchSingleTop keeps Login from being stacked twice if this effect runs
                    // again while Login is showing.
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }
            }
        }
    }

    // The result callback is empty, so a denial is not acted on here. The check in the next effect
    // runs again the next time isAuthenticated becomes true.
    val notificationPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
    // POST_NOTIFICATIONS became a runtime permission in API 33 (TIRAMISU); on older releases the
    // SDK check skips the request entirely. The prompt only appears after sign-in and only while
    // the permission is still missing.
    LaunchedEffect(isAuthenticated) {
        if (isAuthenticated == true &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    // Auth still loading — render nothing until the session restore has finished.
    if (isAuthenticated == null) {
        // Returning before the scaffold means no navigation graph is built with a start
        // destination that could be wrong, so a signed-in user never briefly sees Login.
        return
    }

    // Chosen once the auth state is known. Later sign-ins or sign-outs are handled by navigating
    // in the auth effect, not by this value.
    val startDestination = (if (isAuthenticated == true) Screen.Home else Screen.Login).route

    // Remembered so that one host serves every collector below and a snackbar that is showing is
    // not lost on recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    // Each view model's pending message is shown once in the shared snackbar.
    val offerState by offerViewModel.uiState.collectAsState()
    // showSnackbar suspends until the snackbar is dismissed, and only then is the message cleared.
    // Clearing sets the key back to null, so a later message with the same text changes the key
    // again and is shown again.
    LaunchedEffect(offerState.message) {
        offerState.message?.let {
            snackbarHostState.showSnackbar(it)
            offerViewModel.clearMessage()
        }
    }
    // Same show-then-clear pattern as the offer messages, applied to the pickup view model's
    // state.
    val pickupState by pickupViewModel.uiState.collectAsState()
    LaunchedEffect(pickupState.message) {
        pickupState.message?.let {
            snackbarHostState.showSnackbar(it)
            pickupViewModel.clearMessage()
        }
    }
    // Same pattern for trust centre messages. Each collector queues into the shared host, so
    // messages from several view models show one after another.
    val trustState by trustViewModel.uiState.collectAsState()
    LaunchedEffect(trustState.message) {
        trustState.message?.let {
            snackbarHostState.showSnackbar(it)
            trustViewModel.clearMessage()
        }
    }
    // Same pattern for learn messages.
    val learnState by learnViewModel.uiState.collectAsState()
    LaunchedEffect(learnState.message) {
        learnState.message?.let {
            snackbarHostState.showSnackbar(it)
            learnViewModel.clearMessage()
        }
    }
    // Same pattern for guardian messages.
    val guardianState by guardianViewModel.uiState.collectAsState()
    LaunchedEffect(guardianState.message) {
        guardianState.message?.let {
            snackbarHostState.showSnackbar(it)
            guardianViewModel.clearMessage()
        }
    }
    // This state is collected here and also passed to the navigation host, so the screens read the
    // same announcements snapshot that feeds the snackbar.
    val announcementsState by announcementsViewModel.uiState.collectAsState()
    LaunchedEffect(announcementsState.message) {
        announcementsState.message?.let {
            snackbarHostState.showSnackbar(it)
            announcementsViewModel.clearMessage()
        }
    }
    // Same pattern for pro valuation messages.
    val proValuationState by proValuationViewModel.uiState.collectAsState()
    LaunchedEffect(proValuationState.message) {
        proValuationState.message?.let {
            snackbarHostState.showSnackbar(it)
            proValuationViewModel.clearMessage()
        }
    }
    // Loads announcements each time the user becomes signed in, including when an already
    // signed-in session is restored at launch.
    LaunchedEffect(isAuthenticated) {
        if (isAuthenticated == true) announcementsViewModel.refresh()
    }
    // Same pattern for activity messages.
    val activityState by activityViewModel.uiState.collectAsState()
    LaunchedEffect(activityState.message) {
        activityState.message?.let {
            snackbarHostState.showSnackbar(it)
            activityViewModel.clearMessage()
        }
    }

    // Track current route for bottom bar visibility
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // Runs again for each new back stack entry. It logs the route and stores it on CrashReporter
    // so that a crash report can name the screen that was open.
    LaunchedEffect(navBackStackEntry) {
        Log.d("AppContent", "route=${navBackStackEntry?.destination?.route}")
        CrashReporter.currentScreen = navBackStackEntry?.destination?.route
    }

    // The prompt gets the API service and whether the user is signed in.
    CrashReportPrompt(apiService, isAuthenticated == true)

    // Read from the observed back stack entry, so it updates on every navigation and relaunches
    // the effects keyed on it.
    val currentRoute = navBackStackEntry?.destination?.route
    val currentArguments = navBackStackEntry?.arguments
    // The bottom bar shows on three exact routes, plus any route that begins with create_listing,
    // which covers that screen's route together with any arguments appended to it.
    val showBottomBar = currentRoute == Screen.Home.route ||
        currentRoute == Screen.MyOffers.route ||
        currentRoute == Screen.Settings.route ||
        (currentRoute != null && currentRoute.startsWith("create_listing"))

    // Scope bound to this composition and handed to logout. Its coroutines are cancelled when
    // AppContent leaves the composition.
    val scope = rememberCoroutineScope()

    // Route a pending push / deep-link target once the user is signed in.
    LaunchedEffect(pushTarget, isAuthenticated, currentRoute) {
        // With no pending target the effect ends at once. A target that arrives before sign-in or
        // before the graph has a route is kept until a later relaunch, because auth state and
        // route are both keys.
        val target = pushTarget ?: return@LaunchedEffect
        if (isAuthenticated != true || currentRoute == null) return@LaunchedEffect
        // Only one target is opened, in DeepLinkRouter's order (pickup, offer, the typed targets,
        // question, event, dispute, auction, listing, dealer). A target carrying none of them is
        // consumed without navigating.
        // The caller must clear pushTarget there (onPushTargetConsumed). Each navigation changes
        // currentRoute and relaunches this effect, so a target that stayed set would be opened
        // again.
        with(DeepLinkRouter(currentRoute, target, navController, onPushTargetConsumed, mutableStateOf<Boolean?>(true))) { route() }
    }

    // ── Role detection drives bottom tabs ──
    val profile by profileViewModel.uiState.collectAsState()
    // Null until the profile has loaded, and the role then falls back to buyer.
    val profileData = profile.profile
    // Lowercasing makes the role test case-insensitive. For example, "Both" sets isSeller and
    // isBuyer to true, "ADMIN" sets only isAdmin, and a missing profile counts as a buyer.
    val role = profileData?.role?.lowercase() ?: "buyer"
    val isSeller = role == "seller" || role == "both"
    val isBuyer = role == "buyer" || role == "both"
    val isAdmin = role == "admin"

    val connectivityState by ConnectivityMonitor.state.collectAsState()
    val recoveries by ConnectivityMonitor.recoveries.collectAsState()
    // Starts at the current recovery count, so the first composition does not trigger a reload.
    // For example, if the count is 2 at start, only a later change to 3 runs the refresh.
    val lastHandledRecovery = remember { mutableIntStateOf(recoveries) }

    // Reload the visible screen's data after the connection comes back.
    LaunchedEffect(recoveries) {
        // Also guards against a relaunch of this effect whose count was already handled, so each
        // recovery reloads data only once.
        if (recoveries == lastHandledRecovery.intValue) return@LaunchedEffect
        lastHandledRecovery.intValue = recoveries
        // The route that is visible when the recovery is seen decides what reloads. Any route not
        // listed, including a null route, reloads the market and saved searches.
        when (currentRoute) {
            Screen.Home.route -> {
                profileViewModel.refresh()
                activityViewModel.refresh()
                announcementsViewModel.refresh()
            }
            Screen.MyOffers.route -> offerViewModel.refresh()
            Screen.MyPickups.route -> pickupViewModel.refresh()
            else -> {
                marketViewModel.refresh()
                savedSearchViewModel.refresh()
            }
        }
    }

    // contentWindowInsets of zero stops the scaffold from adding system-bar padding itself. The
    // padding passed to NavHostContent then covers only the bars this scaffold draws.
    Scaffold(
        bottomBar = {
            if (showBottomBar) {
                BottomBarContent(showBottomBar, currentRoute, currentArguments, navController).invoke(currentComposer, 0)
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { paddingValues ->
        NavHostContent(
            navController = navController,
            startDestination = startDestination,
            contentPadding = paddingValues,
            appUpdateController = appUpdateController,
            sessionViewModel = sessionViewModel,
            biometricLoginViewModel = biometricLoginViewModel,
            announcementsState = announcementsState,
            profileViewModel = profileViewModel,
            mainViewModel = mainViewModel,
            apiService = apiService,
            isAdmin = isAdmin,
            accountViewModel = accountViewModel,
            marketViewModel = marketViewModel,
            listingEditorViewModel = listingEditorViewModel,
            activityViewModel = activityViewModel,
            announcementsViewModel = announcementsViewModel,
            mapViewModel = mapViewModel,
            reviewViewModel = reviewViewModel,
            offerViewModel = offerViewModel,
            savedSearchViewModel = savedSearchViewModel,
            favoritesViewModel = favoritesViewModel,
            referralViewModel = referralViewModel,
            auctionViewModel = auctionViewModel,
            learnViewModel = learnViewModel,
            smartCaptureViewModel = smartCaptureViewModel,
            analysisViewModel = analysisViewModel,
            listingViewModel = listingViewModel,
            pickupViewModel = pickupViewModel,
            recurringPickupViewModel = recurringPickupViewModel,
            trustViewModel = trustViewModel,
            isSeller = isSeller,
            isBuyer = isBuyer,
            guardianViewModel = guardianViewModel,
            valuationViewModel = proValuationViewModel,
            connectivityState = connectivityState,
            onQuickTarget = { target ->
                handleQuickTarget(navController, listingEditorViewModel, profileViewModel, target)
            },
            onTimelineItem = { item -> openTimelineItem(navController, item) },
            currentUserId = { currentProfileId(profileViewModel) },
            onLogout = { logout(scope, navController, sessionViewModel, apiService) }
        )
    }
}

/**
 * Maps a [QuickTarget] to a `navController.navigate(...)` call.
 */
fun handleQuickTarget(
    navController: NavController,
    listingEditorViewModel: ListingEditorViewModel,
    profileViewModel: ProfileViewModel,
    target: QuickTarget
) {
    // The when has no else branch, so each QuickTarget value must have its own branch to compile.
    when (target) {
        QuickTarget.SCAN -> navController.navigate(Screen.SmartCapture.route)
        QuickTarget.BUY -> navController.navigate(Screen.Marketplace.createRoute())
        // The listing editor is one hoisted instance shared with editing, so its state is reset
        // first. Otherwise a new listing would open with the fields left from the last draft or
        // edit.
        QuickTarget.SELL -> {
            listingEditorViewModel.resetState()
            navController.navigate(Screen.CreateListing.createRoute(""))
        }
        QuickTarget.MY_LISTINGS -> navController.navigate(Screen.MyListings.route)
        QuickTarget.REVIEW_OFFERS -> navController.navigate(Screen.MyOffers.createRoute(1))
        QuickTarget.PICKUPS -> navController.navigate(Screen.MyPickups.route)
        QuickTarget.DRAFTS -> navController.navigate(Screen.DraftList.route)
        QuickTarget.FAVORITES -> navController.navigate(Screen.Favorites.createRoute())
        QuickTarget.EARNINGS -> navController.navigate(Screen.ActivityEarnings.route)
        QuickTarget.MARKET -> navController.navigate(Screen.ActivityMarket.route)
        QuickTarget.MAP -> navController.navigate(Screen.LocalMap.route)
        QuickTarget.JOURNEY -> navController.navigate(Screen.ActivityJourney.route)
        QuickTarget.ACHIEVEMENTS -> navController.navigate(Screen.ActivityAchievements.route)
        QuickTarget.TRUST -> navController.navigate(Screen.TrustCenter.route)
        // The profile view model is reset before the setup screen opens. Its state is also what
        // currentProfileId and the role checks in AppContent read, so those see the reset state
        // until the profile loads again.
        QuickTarget.PROFILE -> {
            profileViewModel.resetState()
            navController.navigate(Screen.ProfileSetup.route)
        }
        QuickTarget.SAFETY -> navController.navigate(Screen.SafetyGuidelines.route)
        QuickTarget.LEARN -> navController.navigate(Screen.Learn.route)
        QuickTarget.QUESTIONS -> navController.navigate(Screen.LearnQuestions.route)
        QuickTarget.PRO -> navController.navigate(Screen.ProHub.route)
    }
}

/**
 * Resolve the signed-in user's id from [ProfileViewModel]. Returns -1 when the
 * profile hasn't loaded yet or its id isn't numeric.
 */
fun currentProfileId(profileViewModel: ProfileViewModel): Int =
    (profileViewModel.uiState.value.profile?.id as? Number)?.toInt()
        ?: (profileViewModel.uiState.value.profile?.id as? String)?.toIntOrNull()
        ?: -1

/**
 * Signs out in the background and returns to Login with the back stack cleared.
 */
fun logout(
    scope: CoroutineScope,
    navController: NavController,
    sessionViewModel: SessionViewModel,
    apiService: ApiService
) {
    // The sign-out call runs in the background. Navigation below does not wait for it, so Login
    // appears at once.
    scope.launch {
        sessionViewModel.logout(apiService)
    }
    navController.navigate(Screen.Login.route) {
        // Clears the whole back stack, so Back cannot return to a screen that needs a session.
        // When isAuthenticated later turns false, the auth effect finds the Login route and does
        // not navigate again.
        popUpTo(0) { inclusive = true }
    }
}

/**
 * Opens a timeline item's underlying record. Falls through to the
 * [Screen.JourneyPhoto] reader when there's no concrete detail route to hit.
 */
fun openTimelineItem(navController: NavController, item: TimelineItem) {
    // Matched on the referenced record's kind. The JourneyPhoto fallback is given the timeline
    // item's own id, not ref.id, so unknown kinds still open something.
    when (item.ref.kind) {
        "offer" -> navController.navigate(Screen.OfferHub.createRoute(item.ref.id))
        "pickup" -> navController.navigate(Screen.Pickup.createRoute(item.ref.id))
        "listing" -> navController.navigate(Screen.ListingOffers.createRoute(item.ref.id))
        "achievement" -> navController.navigate(Screen.ActivityAchievements.route)
        "transaction" -> navController.navigate(Screen.TransactionDetail.createRoute(item.ref.id))
        else -> navController.navigate(Screen.JourneyPhoto.createRoute(item.id))
    }
}

/**
 * Translates an `http`/`https` VIEW intent of the form `/scrap/<slug>` or
 * `/dealers/<slug>` into a [PushTarget]; returns null for anything else.
 */
fun parseDeepLinkIntent(intent: Intent?): PushTarget? {
    // A null intent gives a null action and fails this test, so a missing intent and a non-VIEW
    // intent both return null.
    if (intent?.action != Intent.ACTION_VIEW) return null
    val dataString = intent.dataString
    if (dataString == null || dataString.isBlank()) return null
    // The URI constructor throws on malformed input, and runCatching turns that into null, so a
    // bad link is ignored instead of crashing the launch.
    val uri = runCatching { URI(dataString.trim()) }.getOrNull() ?: return null
    val scheme = uri.scheme?.lowercase()
    // The scheme is lowercased before the check, so "HTTPS" is accepted, while "ftp" or a
    // scheme-less string returns null.
    if (scheme !in setOf("https", "http")) return null
    val segments = (uri.path ?: "").split('/').filter { it.isNotEmpty() }
    // Empty pieces are dropped first, so "/scrap/x/" and "/scrap/x" both give two segments, while
    // "/scrap" or "/a/b/c" return null.
    if (segments.size != 2) return null
    // The numeric id is captured from the slug
    val id = DeepLinks.slugIdRegex.matchEntire(segments[1])?.groupValues?.get(1)?.toIntOrNull()
        ?.takeIf { it > 0 }
        ?: return null
    // The first segment decides which field gets the id, leaving every other target field unset.
    // Any first segment other than scrap or dealers returns null, even when the id parsed.
    return when (segments[0]) {
        "scrap" -> PushTarget(type = "deep_link", offerId = null, pickupId = null, listingId = id)
        "dealers" -> PushTarget(type = "deep_link", offerId = null, pickupId = null, dealerId = id)
        else -> null
    }
}

/**
 * Translates a notification-tap intent into a [PushTarget].
 */
fun parseTypedIntent(intent: Intent?): PushTarget? {
    // A notification intent without a "type" string extra is not treated as a target at all.
    val type = intent?.getStringExtra("type") ?: return null
    // Each id is read as a string extra and parsed. A missing or non-numeric value gives null for
    // that field alone, without rejecting the whole target.
    return PushTarget(
        type = type,
        offerId = intent.getStringExtra("offerId")?.toIntOrNull(),
        pickupId = intent.getStringExtra("pickupId")?.toIntOrNull(),
        listingId = intent.getStringExtra("listingId")?.toIntOrNull(),
        auctionId = intent.getStringExtra("auctionId")?.toIntOrNull(),
        dealerId = intent.getStringExtra("dealerId")?.toIntOrNull(),
        questionId = intent.getStringExtra("questionId")?.toIntOrNull(),
        eventId = intent.getStringExtra("eventId")?.toIntOrNull(),
        disputeId = intent.getStringExtra("disputeId")?.toIntOrNull()
    )
}
