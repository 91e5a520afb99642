/*
 * Builds the app's root Compose screen and the navigation helpers around it. AppContent gets every
 * view model through `viewModel()` and reads the three-valued session flag (null, true, false). It
 * uses that flag to choose the start route, send the user to login, ask for notification
 * permission and refresh updates. One-off messages from several view models are shown in one
 * shared snackbar host, and the screen reloads its data when connectivity comes back. It then
 * hands the controller, the view models and the role flags to AppNavHost inside a Scaffold. The
 * top-level functions below map quick actions, timeline items and notification intents to routes,
 * read a numeric profile id and perform logout.
 */
package app.navigation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReportPrompt
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import com.milarel.scrap_exchange_valuation_system.data.local.QuickActionUsageStore
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData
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
import com.milarel.scrap_exchange_valuation_system.data.repository.TrustRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.UpdatesRepository
import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickTarget
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureViewModel
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.viewmodel.AccountViewModel
import app.viewmodel.ActivityViewModel
import viewmodel.AnalysisViewModel
import app.viewmodel.AuctionViewModel
import app.viewmodel.AuthViewModel
import viewmodel.BulkCreateViewModel
import viewmodel.CommunityViewModel
import viewmodel.DealerMapViewModel
import viewmodel.DisputeViewModel
import app.viewmodel.GuardianViewModel
import viewmodel.InviteFriendsViewModel
import app.viewmodel.LearnViewModel
import app.viewmodel.ListingViewModel
import viewmodel.MessagesViewModel
import viewmodel.MyListingsViewModel
import app.viewmodel.OfferViewModel
import app.viewmodel.PickupViewModel
import viewmodel.PreferencesStore
import viewmodel.ProfileViewModel
import viewmodel.RewardsViewModel
import viewmodel.SessionViewModel
import viewmodel.UpdatesViewModel
import java.util.Locale

/**
 * Every view model is requested before the early return on unknown session state, so the same
 * instances exist in every composition. `viewModel()` keeps them in the nearest
 * ViewModelStoreOwner, so they survive recomposition and reach AppNavHost unchanged.
 */
@Composable
fun AppContent(
    authRepository: AuthRepository,
    analysisRepository: AnalysisRepository,
    profileRepository: ProfileRepository,
    listingRepository: ListingRepository,
    apiService: ApiService,
    scanRepository: com.milarel.scrap_exchange_valuation_system.data.repository.ScanRepository,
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
    preferences: PreferencesStore,
    appUpdateController: AppUpdateController,
    initialNotification: NotificationData?,
    pulseAction: () -> Unit
) {
    // This one controller is shared by the redirect effects, the notification handler, the bottom
    // bar and AppNavHost, so all of them act on the same back stack.
    val navController = rememberNavController()
    val signInHost = m6.a_2.a().current
    val context = LocalContext.current
    // `remember` keeps a single SessionManager across recompositions, and that instance is given
    // to every factory that takes one.
    val sessionManager = remember { SessionManager(context) }
    val authViewModel: AuthViewModel = viewModel(factory = AuthViewModelFactory(signInHost, authRepository))
    // The `authState` collected from this view model below is nullable: null means not yet known,
    // and true or false mean signed in or not.
    val sessionViewModel: SessionViewModel = viewModel(
        factory = RepositoryViewModelFactory(authRepository, 4)
    )
    val analysisViewModel: AnalysisViewModel = viewModel(
        factory = RepositoryViewModelFactory(analysisRepository, 0)
    )
    val profileViewModel: ProfileViewModel = viewModel(
        factory = RepositoryViewModelFactory(profileRepository, 5)
    )
    val communityViewModel: CommunityViewModel = viewModel(
        factory = ApiViewModelFactory(apiService, 2)
    )
    val listingViewModel: ListingViewModel = viewModel(
        factory = ViewModelFactory(3, listingRepository, analysisRepository)
    )
    val myListingsViewModel: MyListingsViewModel = viewModel(
        factory = RepositoryViewModelFactory(listingRepository, 1)
    )
    val smartCaptureViewModel: SmartCaptureViewModel = viewModel(
        factory = ViewModelFactory(7, scanRepository, analysisRepository)
    )
    val dealerMapViewModel: DealerMapViewModel = viewModel(
        factory = ViewModelFactory(4, mapRepository, sessionManager)
    )
    val offerViewModel: OfferViewModel = viewModel(
        factory = ViewModelFactory(5, offerRepository, sessionManager)
    )
    val pickupViewModel: PickupViewModel = viewModel(
        factory = ViewModelFactory(6, pickupRepository, sessionManager)
    )
    val disputeViewModel: DisputeViewModel = viewModel(
        factory = ViewModelFactory(8, trustRepository, sessionManager)
    )
    val activityViewModel: ActivityViewModel = viewModel(
        factory = ViewModelFactory(1, activityRepository, quickActionUsageStore)
    )
    val learnViewModel: LearnViewModel = viewModel(
        factory = RepositoryViewModelFactory(learnRepository, 3)
    )
    val guardianViewModel: GuardianViewModel = viewModel(
        factory = RepositoryViewModelFactory(guardianRepository, 2)
    )
    val updatesViewModel: UpdatesViewModel = viewModel(
        factory = RepositoryViewModelFactory(updatesRepository, 6)
    )
    val rewardsViewModel: RewardsViewModel = viewModel(
        factory = ApiViewModelFactory(apiService, 3)
    )
    val inviteFriendsViewModel: InviteFriendsViewModel = viewModel(
        factory = ApiViewModelFactory(apiService, 4)
    )
    val auctionViewModel: AuctionViewModel = viewModel(
        factory = ViewModelFactory(2, apiService, sessionManager)
    )
    val messagesViewModel: MessagesViewModel = viewModel(
        factory = ApiViewModelFactory(apiService, 5)
    )
    val accountViewModel: AccountViewModel = viewModel(
        factory = ApiViewModelFactory(apiService, 1)
    )
    val bulkCreateViewModel: BulkCreateViewModel = viewModel(
        factory = ProViewModelFactory(proRepository, analysisRepository, context.applicationContext)
    )
    // `collectAsStateWithLifecycle` collects only while the lifecycle is at least STARTED, so the
    // value can lag while the app is in the background.
    val isLoggedIn by sessionViewModel.authState.collectAsStateWithLifecycle()

    // Send the user back to the login screen once the session ends
    LaunchedEffect(isLoggedIn) {
        // The route check stops a second Login entry from being pushed when login is already
        // showing. `popUpTo(0)` with inclusive clears the whole back stack, so Back cannot return
        // to signed-in screens.
        if (isLoggedIn == false && navController.currentDestination?.route != Screen.Login.route) {
            navController.navigate(Screen.Login.route) {
                popUpTo(0) { inclusive = true }
            }
        }
    }

    // The callback is empty, so the user's answer changes nothing here; the launcher only shows
    // the system prompt.
    val notificationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    LaunchedEffect(isLoggedIn) {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // devices skip the request. Keying on `isLoggedIn` asks again each time the user becomes
        // signed in while the permission is still missing.
        if (isLoggedIn == true &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    // Nothing is shown until the session state is known
    if (isLoggedIn == null) return

    // The early return above means `isLoggedIn` is only true or false here, so the start route is
    // Home or Login.
    val startDestination = if (isLoggedIn == true) Screen.Home.route else Screen.Login.route
    // All message effects below share this host. Material3 queues `showSnackbar` calls, so two
    // messages arriving together appear one after the other.
    val snackbarHostState = remember { SnackbarHostState() }

    val offerState by offerViewModel.state.collectAsStateWithLifecycle()
    // `showSnackbar` suspends until the snackbar is dismissed or times out, and only then is the
    // message cleared. For example, a message "Offer sent" stays in state while it shows, then
    // becomes null. That null restarts the effect, which does nothing.
    LaunchedEffect(offerState.message) {
        offerState.message?.let {
            snackbarHostState.showSnackbar(it)
            offerViewModel.clearMessage()
        }
    }

    val pickupState by pickupViewModel.state.collectAsStateWithLifecycle()
    // Pickup messages follow the same show-then-clear order, so a new pickup message replaces the
    // key and restarts the effect.
    LaunchedEffect(pickupState.message) {
        pickupState.message?.let {
            snackbarHostState.showSnackbar(it)
            pickupViewModel.clearMessage()
        }
    }

    val disputeState by disputeViewModel.state.collectAsStateWithLifecycle()
    // Dispute messages use the same show-then-clear order through the shared snackbar host.
    LaunchedEffect(disputeState.message) {
        disputeState.message?.let {
            snackbarHostState.showSnackbar(it)
            disputeViewModel.clearMessage()
        }
    }

    val learnState by learnViewModel.state.collectAsStateWithLifecycle()
    // Learn messages use the same show-then-clear order.
    LaunchedEffect(learnState.message) {
        learnState.message?.let {
            snackbarHostState.showSnackbar(it)
            learnViewModel.clearMessage()
        }
    }

    val guardianState by guardianViewModel.state.collectAsStateWithLifecycle()
    // Guardian messages use the same show-then-clear order.
    LaunchedEffect(guardianState.message) {
        guardianState.message?.let {
            snackbarHostState.showSnackbar(it)
            guardianViewModel.clearMessage()
        }
    }

    // This is kept as a State object rather than a delegated value because AppNavHost receives the
    // State itself; `.value` is read here for the message.
    val updatesState = updatesViewModel.state.collectAsStateWithLifecycle()
    LaunchedEffect(updatesState.value.message) {
        updatesState.value.message?.let {
            snackbarHostState.showSnackbar(it)
            updatesViewModel.clearMessage()
        }
    }

    val bulkCreateState by bulkCreateViewModel.state.collectAsStateWithLifecycle()
    LaunchedEffect(bulkCreateState.message) {
        bulkCreateState.message?.let {
            snackbarHostState.showSnackbar(it)
            bulkCreateViewModel.clearMessage()
        }
    }

    // Update data is fetched each time the user becomes signed in, including just after a login.
    LaunchedEffect(isLoggedIn) {
        if (isLoggedIn == true) {
            updatesViewModel.refresh()
        }
    }

    // Activity messages use the same show-then-clear order.
    val activityState by activityViewModel.state.collectAsStateWithLifecycle()
    LaunchedEffect(activityState.message) {
        activityState.message?.let {
            snackbarHostState.showSnackbar(it)
            activityViewModel.clearMessage()
        }
    }

    // The initial value is null until the first back stack entry is emitted, so `currentRoute` and
    // `arguments` below start as null.
    val backStackEntry by navController.currentBackStackEntryFlow.collectAsState(initial = null)
    LaunchedEffect(backStackEntry) {
        // This logs the route once for each new back stack entry, for example "route=null" before
        // the first emission.
        Log.d("Navigation", "route=${backStackEntry?.destination?.route}")
    }

    // The prompt is enabled only while signed in; it stays disabled on the login screen.
    CrashReportPrompt(
        apiService = apiService,
        enabled = isLoggedIn == true
    )

    val currentRoute = backStackEntry?.destination?.route
    val arguments = backStackEntry?.arguments
    // `&&` binds tighter than `||`, so the last condition is `currentRoute != null &&
    // startsWith(...)`. A prefix match is used because listing-creation routes can carry argument
    // text after "create_listing".
    val showBottomBar = currentRoute == Screen.Home.route ||
        currentRoute == Screen.MyOffers.route ||
        currentRoute == Screen.Settings.route ||
        currentRoute != null && currentRoute.startsWith("create_listing")
    // This scope is tied to this composition and is passed down so that screens can launch work
    // such as logout.
    val scope = rememberCoroutineScope()

    // The effect runs when the notification arrives and again when the session becomes true, so a
    // notification received before login is handled after sign-in. The ids are checked in order:
    // offer, then pickup, then listing. A notification with offerId 12 and listingId 5 opens
    // OfferHub for 12. `pulseAction` runs even when no id matched and no navigation happens.
    LaunchedEffect(initialNotification, isLoggedIn) {
        if (isLoggedIn == true && initialNotification != null) {
            val route = when {
                initialNotification.offerId != null -> Screen.OfferHub.createRoute(initialNotification.offerId)
                initialNotification.pickupId != null -> Screen.Pickup.createRoute(initialNotification.pickupId)
                initialNotification.listingId != null -> Screen.ListingOffers.createRoute(initialNotification.listingId)
                else -> null
            }
            route?.let { navController.navigate(it) }
            pulseAction()
        }
    }

    // The role is lowercased with `Locale.ROOT` so the check does not depend on the device
    // language. A missing profile or role counts as "buyer". "SELLER" gives `isSeller` true and
    // `isBuyer` false. "both" sets both flags, and "admin" sets only `isAdmin`.
    val profile: ProfileData? = profileViewModel.state.collectAsStateWithLifecycle().value.profile
    val role = profile?.role?.lowercase(Locale.ROOT) ?: "buyer"
    val isSeller = role == "seller" || role == "both"
    val isBuyer = role == "buyer" || role == "both"
    val isAdmin = role == "admin"

    // ConnectivityMonitor is a shared object, so every collector sees the same state and recovery
    // count.
    val connectivityState = ConnectivityMonitor.state.collectAsStateWithLifecycle()
    val recoveries = ConnectivityMonitor.recoveries.collectAsStateWithLifecycle()
    // The handled count starts at the current recovery count, so the first run of the effect below
    // returns without reloading. If the count starts at 2, nothing happens; when it rises to 3,
    // one reload runs and 3 is stored.
    val handledRecoveries = remember { mutableIntStateOf(recoveries.value) }

    // Reload the visible screen's data after the connection comes back
    LaunchedEffect(recoveries.value) {
        // Storing the count before reloading means a recomposition with the same count cannot
        // trigger a second reload.
        if (recoveries.value == handledRecoveries.intValue) return@LaunchedEffect
        handledRecoveries.intValue = recoveries.value
        // The route compared here is the one from the composition in which the count changed. Any
        // route not listed, including null, falls to the else branch, which refreshes community
        // and messages.
        when (currentRoute) {
            Screen.Home.route -> {
                profileViewModel.loadProfile()
                activityViewModel.refresh()
                updatesViewModel.refresh()
            }
            Screen.MyOffers.route -> offerViewModel.refresh()
            Screen.MyPickups.route -> pickupViewModel.refresh()
            Screen.MyListings.route -> listingViewModel.refresh()
            else -> {
                communityViewModel.refresh()
                messagesViewModel.refresh()
            }
        }
    }

    // With zero `contentWindowInsets`, the Scaffold adds no system-bar insets, so `innerPadding`
    // comes only from the bottom bar when it is shown.
    Scaffold(
        bottomBar = {
            if (showBottomBar) {
                BottomNavigationBar(navController, currentRoute, arguments)
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        AppNavHost(
            navController = navController,
            startDestination = startDestination,
            authViewModel = authViewModel,
            appUpdateController = appUpdateController,
            updatesState = updatesState,
            profileViewModel = profileViewModel,
            preferences = preferences,
            scope = scope,
            apiService = apiService,
            isAdmin = isAdmin,
            accountViewModel = accountViewModel,
            communityViewModel = communityViewModel,
            listingViewModel = listingViewModel,
            activityViewModel = activityViewModel,
            updatesViewModel = updatesViewModel,
            dealerMapViewModel = dealerMapViewModel,
            offerViewModel = offerViewModel,
            messagesViewModel = messagesViewModel,
            inviteFriendsViewModel = inviteFriendsViewModel,
            auctionViewModel = auctionViewModel,
            learnViewModel = learnViewModel,
            smartCaptureViewModel = smartCaptureViewModel,
            analysisViewModel = analysisViewModel,
            myListingsViewModel = myListingsViewModel,
            pickupViewModel = pickupViewModel,
            rewardsViewModel = rewardsViewModel,
            disputeViewModel = disputeViewModel,
            isSeller = isSeller,
            isBuyer = isBuyer,
            guardianViewModel = guardianViewModel,
            bulkCreateViewModel = bulkCreateViewModel,
            connectivityState = connectivityState,
            modifier = Modifier.padding(innerPadding)
        )
    }
}

/**
 * Each QuickTarget maps to exactly one route. SELL clears the listing form before opening the
 * create screen, so earlier input is not carried over. PROFILE starts a profile load before
 * opening setup, so the screen can show fresh data.
 */
fun navigateQuickTarget(
    navController: NavController,
    listingViewModel: ListingViewModel,
    profileViewModel: ProfileViewModel,
    target: QuickTarget
) {
    when (target) {
        QuickTarget.SCAN -> navController.navigate(Screen.SmartCapture.route)
        QuickTarget.SELL -> {
            listingViewModel.resetForm()
            navController.navigate(Screen.CreateListing.createRoute(""))
        }
        QuickTarget.BUY -> navController.navigate(Screen.Marketplace.createRoute())
        QuickTarget.MY_LISTINGS -> navController.navigate(Screen.MyListings.route)
        QuickTarget.REVIEW_OFFERS -> navController.navigate(Screen.MyOffers.createRoute(1))
        QuickTarget.PICKUPS -> navController.navigate(Screen.MyPickups.route)
        QuickTarget.DRAFTS -> navController.navigate(Screen.DraftList.route)
        QuickTarget.EARNINGS -> navController.navigate(Screen.ActivityEarnings.route)
        QuickTarget.MARKET -> navController.navigate(Screen.ActivityMarket.route)
        QuickTarget.MAP -> navController.navigate(Screen.LocalMap.route)
        QuickTarget.JOURNEY -> navController.navigate(Screen.ActivityJourney.route)
        QuickTarget.ACHIEVEMENTS -> navController.navigate(Screen.ActivityAchievements.route)
        QuickTarget.TRUST -> navController.navigate(Screen.TrustCenter.route)
        QuickTarget.PROFILE -> {
            profileViewModel.loadProfile()
            navController.navigate(Screen.ProfileSetup.route)
        }
        QuickTarget.SAFETY -> navController.navigate(Screen.SafetyGuidelines.route)
        QuickTarget.LEARN -> navController.navigate(Screen.Learn.route)
        QuickTarget.QUESTIONS -> navController.navigate(Screen.LearnQuestions.route)
        QuickTarget.PRO -> navController.navigate(Screen.ProHub.route)
    }
}

/**
 * The profile id is read once from the current state, not observed. A Number is truncated by
 * `toInt`, so 7.9 becomes 7. A String like "42" becomes 42, while "abc", a missing profile or any
 * other type gives -1.
 */
fun getProfileId(viewModel: ProfileViewModel): Int {
    return when (val value = viewModel.state.value.profile?.id) {
        is Number -> value.toInt()
        is String -> value.toIntOrNull() ?: -1
        else -> -1
    }
}

/**
 * The logout call is launched in `scope` and navigation happens right away, without waiting for
 * that call to finish. The navigation clears the whole back stack, just like the session redirect
 * in AppContent.
 */
fun logout(
    scope: CoroutineScope,
    navController: NavController,
    authViewModel: AuthViewModel,
    apiService: ApiService
) {
    scope.launch {
        authViewModel.logout(apiService)
    }
    navController.navigate(Screen.Login.route) {
        popUpTo(0) { inclusive = true }
    }
}

/**
 * Kinds are matched as exact, case-sensitive strings. "achievement" ignores the id and opens the
 * achievements list. Any other kind opens JourneyPhoto with `item.id`, not `item.ref.id`.
 */
fun openTimelineItem(
    navController: NavController,
    item: TimelineItem
) {
    when (item.ref.kind) {
        "pickup" -> navController.navigate(Screen.Pickup.createRoute(item.ref.id))
        "offer" -> navController.navigate(Screen.OfferHub.createRoute(item.ref.id))
        "listing" -> navController.navigate(Screen.ListingOffers.createRoute(item.ref.id))
        "achievement" -> navController.navigate(Screen.ActivityAchievements.route)
        "transaction" -> navController.navigate(Screen.TransactionDetail.createRoute(item.ref.id))
        else -> navController.navigate(Screen.JourneyPhoto.createRoute(item.id))
    }
}

/**
 * A null intent or a missing "type" extra gives null, so AppContent's notification effect does
 * nothing. Ids are read as string extras and parsed with `toIntOrNull`: "15" gives 15, while "x"
 * or a missing extra gives null. `getStringExtra` also returns null for an extra stored as an int.
 */
fun parseNotificationIntent(intent: android.content.Intent?): NotificationData? {
    if (intent == null) return null
    val type = intent.getStringExtra("type") ?: return null
    return NotificationData(
            type = type,
            offerId = intent.getStringExtra("offerId")?.toIntOrNull(),
            pickupId = intent.getStringExtra("pickupId")?.toIntOrNull(),
            listingId = intent.getStringExtra("listingId")?.toIntOrNull(),
            auctionId = intent.getStringExtra("auctionId")?.toIntOrNull()
    )
}
