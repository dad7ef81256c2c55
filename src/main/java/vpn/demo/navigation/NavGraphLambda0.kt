/*
 * Builds the navigation graph block by block: NavGraphLambda0 is a Function1 whose classId picks
 * one builder body. classId 5 is the root, and it registers every nested graph by creating further
 * NavGraphLambda0 instances with ids 0, 3, 2, 6, 7, 1, 8 and 9. Each nested body obtains a
 * navigator from Koin, pairs it with the shared NavHostController, and passes content (often a
 * NavGraphLambda1 or a feature lambda wrapped in ComposableLambdaImpl) to RangesKt.composable or
 * RangesKt.dialog for a destination class. classId 4 instead configures a NavOptionsBuilder to pop
 * the current graph. Every body returns Unit, and a builder of the wrong type fails the cast.
 */
package vpn.demo.navigation

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

import awg.share.product.config.ProductId

import io.ktor.http.URLUtilsKt
import io.ktor.utils.io.WriterJob

import kotlin.Unit
import kotlin.io.CloseableKt
import kotlin.jvm.functions.Function1
import kotlin.ranges.RangesKt

import online.calsarex.client.android.keyrebind.navigation.KeyRebindDestination
import online.calsarex.client.android.keyrebind.navigation.KeyRebindNavigator
import online.calsarex.client.android.login.EnterCodeDestination
import online.calsarex.client.android.login.EnterEmailDestination
import online.calsarex.client.android.login.EnterMagicCodeDestination
import online.calsarex.client.android.login.LoginNavGraphLambda
import online.calsarex.client.android.login.LoginNavigator
import online.calsarex.client.android.login.NavGraphKt
import online.calsarex.client.android.login.`NavGraphKt$WhenMappings`
import online.calsarex.client.android.login.QuickLoginDestination
import online.calsarex.client.android.login.SotkaCodeDestination
import online.calsarex.client.android.main.navigation.ExitDialogDestination
import online.calsarex.client.android.main.navigation.MainDestination
import online.calsarex.client.android.main.navigation.MainNavigator
import online.calsarex.client.android.navigation.AppUpdateDestination
import online.calsarex.client.android.navigation.KeyRebindGraph
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.MainGraph
import online.calsarex.client.android.navigation.OnboardingGraph
import online.calsarex.client.android.navigation.PaymentGraph
import online.calsarex.client.android.navigation.ProfileGraph
import online.calsarex.client.android.navigation.SupportGraph
import online.calsarex.client.android.navigation.TgBotDestination
import online.calsarex.client.android.navigation.TgChannelDestination
import online.calsarex.client.android.navigation.VpnnNavGraphKt
import online.calsarex.client.android.navigation.VpnnNavGraphLambda
import online.calsarex.client.android.onboarding.OnboardingFirstDestination
import online.calsarex.client.android.onboarding.OnboardingNavGraphLambda
import online.calsarex.client.android.onboarding.OnboardingNavigator
import online.calsarex.client.android.onboarding.OnboardingSecondDestination
import online.calsarex.client.android.payment.navigation.PaymentDestination
import online.calsarex.client.android.payment.navigation.PaymentNavGraphLambda
import online.calsarex.client.android.payment.navigation.PaymentNavigator
import online.calsarex.client.android.payment.navigation.WebViewDestination
import online.calsarex.client.android.profile.navigation.ProfileDestination
import online.calsarex.client.android.profile.navigation.ProfileNavigator
import online.calsarex.client.android.support.navigation.ChatwootDestination
import online.calsarex.client.android.support.navigation.`ComposableSingletons$NavGraphKt`
import online.calsarex.client.android.support.navigation.SupportDestination
import online.calsarex.client.android.support.navigation.SupportDisconnectWarningDestination
import online.calsarex.client.android.support.navigation.SupportFeatureDestination
import online.calsarex.client.android.support.navigation.SupportNavGraphLambda
import online.calsarex.client.android.support.navigation.SupportNavigator
import online.calsarex.client.android.support.navigation.SupportTVDestination
import online.calsarex.client.android.support.navigation.SupportWebDestination
import online.calsarex.client.android.util.ContextUtils

import org.amnezia.awg.crypto.KeyPair
import org.koin.java.KoinJavaComponent

import vpn.base.navigation.VpnnDestinations
import vpn.base.navigation.VpnnNavigator

// classId selects which graph (or navigation options block) this lambda builds
class NavGraphLambda0(val controller: NavHostController, val classId: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts arg itself, because the same class serves NavGraphBuilder bodies and the
     * single NavOptionsBuilder body (classId 4).
     */
    override fun invoke(arg: Any?): Any? {
        val unit = Unit
        when (classId) {
            0 -> {
                val builder = arg as NavGraphBuilder
                // inject returns a Lazy, and reading .value resolves the navigator immediately, so
                // this behaves like a direct Koin lookup at graph-build time.
                val vpnnNavigator = KoinJavaComponent.inject<VpnnNavigator>(VpnnNavigator::class.java).value
                // The handler built here becomes masterVPN for NavGraphLambda1 case 0, which casts
                // it back to DemoNavigationCommandHandler and feeds it to the launched navigation
                // effect.
                val demoNavigationCommandHandler = DemoNavigationCommandHandler(controller, vpnnNavigator)
                val lambda = NavGraphLambda1(0, demoNavigationCommandHandler)
                val composableLambdaInstance = ComposableLambdaImpl(1793400706, lambda, true)
                // DemoStartDestination is the only destination in this graph, and the root passes
                // the same object as DemoGraph's start destination.
                RangesKt.composable(builder, DemoStartDestination::class, composableLambdaInstance)
                return unit
            }

            1 -> {
                val builder = arg as NavGraphBuilder
                // Unlike the other branches, this uses get instead of inject, so the navigator is
                // returned directly without a Lazy wrapper.
                val keyRebindNavigator = KoinJavaComponent.get<KeyRebindNavigator>(KeyRebindNavigator::class.java)
                val refreshOnVpnConnectedUseCase = WriterJob(controller, keyRebindNavigator)
                // NavGraphLambda1 case 4 casts masterVPN to WriterJob, so the controller and
                // navigator must be wrapped in exactly this type for the key-rebind screen to
                // work.
                val lambda = NavGraphLambda1(4, refreshOnVpnConnectedUseCase)
                val composableLambdaInstance = ComposableLambdaImpl(628308262, lambda, true)
                RangesKt.composable(builder, KeyRebindDestination::class, composableLambdaInstance)
                return unit
            }

            2 -> {
                val builder = arg as NavGraphBuilder
                val loginNavigator = KoinJavaComponent.inject<LoginNavigator>(LoginNavigator::class.java).value
                val loginNavigationHandler = KeyPair(controller, loginNavigator)
                // activeProductId() may return null; null becomes -1 below and falls into the
                // default branch.
                val argProductId: ProductId? = NavGraphKt.activeProductId()
                // The WhenMappings table turns the enum ordinal into a branch number, so
                // reordering the ProductId constants does not change which case runs. For example,
                // a product mapped to 3 gets the email and code screens from LoginNavGraphLambda
                // selectors 4 and 5.
                val enumOrdinal = if (argProductId == null) -1 else `NavGraphKt$WhenMappings`.`$EnumSwitchMapping$0`[argProductId.ordinal]
                // each product registers its own login screens
                when (enumOrdinal) {
                    // Mapped value 1 registers only the magic-code screen, and value 2 only the
                    // Sotka code screen; neither of them gets an email-entry destination.
                    1 -> {
                        val lambda = LoginNavGraphLambda(loginNavigationHandler, 1)
                        val composableLambdaInstance = ComposableLambdaImpl(-1497665671, lambda, true)
                        RangesKt.composable(builder, EnterMagicCodeDestination::class, composableLambdaInstance)
                    }

                    2 -> {
                        val lambda = LoginNavGraphLambda(loginNavigationHandler, 3)
                        val composableLambdaInstance = ComposableLambdaImpl(1520881173, lambda, true)
                        RangesKt.composable(builder, SotkaCodeDestination::class, composableLambdaInstance)
                    }

                    // Cases 3, 4 and 5 register the same two destination classes,
                    // EnterEmailDestination and EnterCodeDestination, with different
                    // LoginNavGraphLambda selectors (4/5, 0/6, 9/10). The routes stay the same
                    // across products while the content passed for them differs.
                    3 -> {
                        val lambda = LoginNavGraphLambda(loginNavigationHandler, 4)
                        var composableLambdaInstance8 = ComposableLambdaImpl(-2103460726, lambda, true)
                        RangesKt.composable(builder, EnterEmailDestination::class, composableLambdaInstance8)
                        val lambda2 = LoginNavGraphLambda(loginNavigationHandler, 5)
                        composableLambdaInstance8 = ComposableLambdaImpl(457437505, lambda2, true)
                        RangesKt.composable(builder, EnterCodeDestination::class, composableLambdaInstance8)
                    }

                    4 -> {
                        val lambda = LoginNavGraphLambda(loginNavigationHandler, 0)
                        var composableLambdaInstance3 = ComposableLambdaImpl(-1275198407, lambda, true)
                        RangesKt.composable(builder, EnterEmailDestination::class, composableLambdaInstance3)
                        val lambda2 = LoginNavGraphLambda(loginNavigationHandler, 6)
                        composableLambdaInstance3 = ComposableLambdaImpl(-1060077534, lambda2, true)
                        RangesKt.composable(builder, EnterCodeDestination::class, composableLambdaInstance3)
                    }

                    5 -> {
                        val lambda = LoginNavGraphLambda(loginNavigationHandler, 9)
                        var composableLambdaInstance4 = ComposableLambdaImpl(-1511236395, lambda, true)
                        RangesKt.composable(builder, EnterEmailDestination::class, composableLambdaInstance4)
                        val lambda2 = LoginNavGraphLambda(loginNavigationHandler, 10)
                        composableLambdaInstance4 = ComposableLambdaImpl(567197438, lambda2, true)
                        RangesKt.composable(builder, EnterCodeDestination::class, composableLambdaInstance4)
                    }
                    else -> {
                        // For a null or unmapped product, TV devices also get
                        // QuickLoginDestination; both paths then call buildDefaultGraph with the
                        // same handler.
                        if ((NavGraphKt.`ctxUtils$delegate`.value as ContextUtils).isTv()) {
                            val androidContextUtils = LoginNavGraphLambda(loginNavigationHandler, 2)
                            val composableLambdaInstance11 = ComposableLambdaImpl(1435481201, androidContextUtils, true)
                            RangesKt.composable(builder, QuickLoginDestination::class, composableLambdaInstance11)
                            NavGraphKt.buildDefaultGraph(builder, loginNavigationHandler)
                        } else {
                            NavGraphKt.buildDefaultGraph(builder, loginNavigationHandler)
                        }
                    }
                }
                return unit
            }

            3 -> {
                val builder = arg as NavGraphBuilder
                val mainNavigator = KoinJavaComponent.inject<MainNavigator>(MainNavigator::class.java).value
                // NavGraphLambda1 case 5 casts masterVPN to WriterJob and passes it, together with
                // the collected navigation state, into the launched effect for the main screen.
                val refreshOnVpnConnectedUseCase = WriterJob(controller, mainNavigator)
                val lambda = NavGraphLambda1(5, refreshOnVpnConnectedUseCase)
                val composableLambdaInstance = ComposableLambdaImpl(-462768361, lambda, true)
                RangesKt.composable(builder, MainDestination::class, composableLambdaInstance)
                val vpnnNavGraphLambda = VpnnNavGraphLambda(controller, 1)
                val composableLambdaInstance18 = ComposableLambdaImpl(-923781292, vpnnNavGraphLambda, true)
                // The exit confirmation is registered through RangesKt.dialog with
                // DialogProperties, unlike MainDestination above, which goes through composable.
                val dialogProperties = DialogProperties(true, true, true)
                RangesKt.dialog(builder, ExitDialogDestination::class, dialogProperties, composableLambdaInstance18)
                // changeServerGraph receives the main graph's builder here, and the root body
                // makes the same call on the root builder.
                URLUtilsKt.changeServerGraph(builder, controller)
                return unit
            }

            4 -> {
                val builder = arg as NavOptionsBuilder
                // pop up to the current graph, inclusive
                builder.`setPopUpToId$navigation_common_release`((controller.impl.`getGraph$navigation_runtime_release`() as NavDestination).id)
                builder.inclusive = true
                // With saveState false the popped entries keep no saved state, so a later return
                // to them builds them fresh; together with inclusive this empties the whole
                // current graph.
                builder.saveState = false
                return unit
            }

            5 -> {
                val builder = arg as NavGraphBuilder
                val demoStartDestination = DemoStartDestination
                val lambda1 = NavGraphLambda0(controller, 0)
                // Each nested graph is keyed by its graph class and given its start destination;
                // the NavGraphLambda0 passed along carries the classId whose body fills that graph
                // when it is invoked.
                CloseableKt.navigation(builder, DemoGraph::class, demoStartDestination, lambda1)
                val mainDestination = MainDestination
                val lambda3 = NavGraphLambda0(controller, 3)
                CloseableKt.navigation(builder, MainGraph::class, mainDestination, lambda3)
                // Login and onboarding take their start destinations from startDestination
                // properties in their own packages, not from a fixed destination object like the
                // other graphs.
                val startDestination: VpnnDestinations = NavGraphKt.startDestination
                val lambda5 = NavGraphLambda0(controller, 2)
                CloseableKt.navigation(builder, LoginGraph::class, startDestination, lambda5)
                val onboardingStartDestination: OnboardingFirstDestination = online.calsarex.client.android.onboarding.NavGraphKt.startDestination
                val lambda7 = NavGraphLambda0(controller, 6)
                CloseableKt.navigation(builder, OnboardingGraph::class, onboardingStartDestination, lambda7)
                val paymentDestination = PaymentDestination
                val lambda8 = NavGraphLambda0(controller, 7)
                CloseableKt.navigation(builder, PaymentGraph::class, paymentDestination, lambda8)
                val keyRebindDestination = KeyRebindDestination
                val lambda9 = NavGraphLambda0(controller, 1)
                CloseableKt.navigation(builder, KeyRebindGraph::class, keyRebindDestination, lambda9)
                val profileDestination = ProfileDestination
                val lambda12 = NavGraphLambda0(controller, 8)
                CloseableKt.navigation(builder, ProfileGraph::class, profileDestination, lambda12)
                val supportFeatureDestination = SupportFeatureDestination
                val lambda14 = NavGraphLambda0(controller, 9)
                CloseableKt.navigation(builder, SupportGraph::class, supportFeatureDestination, lambda14)
                // This is the root-level changeServerGraph call; branch 3 makes the same call on
                // the main graph's builder.
                URLUtilsKt.changeServerGraph(builder, controller)
                // The app-update screen uses a prebuilt lambda from VpnnNavGraphKt rather than a
                // new ComposableLambdaImpl, so it captures neither the controller nor a navigator.
                RangesKt.composable(builder,
                    AppUpdateDestination::class,
                    VpnnNavGraphKt.`lambda$1065789213`)
                val dialogProperties2 = DialogProperties(true, true, true)
                val vpnnNavGraphLambda2 = VpnnNavGraphLambda(controller, 0)
                val composableLambdaInstance22 = ComposableLambdaImpl(1395532864, vpnnNavGraphLambda2, true)
                // Each dialog below gets its own DialogProperties instance, and its
                // VpnnNavGraphLambda captures the controller with a different selector (0, 2 or
                // 3).
                RangesKt.dialog(builder, TgChannelDestination::class, dialogProperties2, composableLambdaInstance22)
                val dialogProperties3 = DialogProperties(true, true, true)
                val vpnnNavGraphLambda3 = VpnnNavGraphLambda(controller, 2)
                val composableLambdaInstance24 = ComposableLambdaImpl(-1435240073, vpnnNavGraphLambda3, true)
                RangesKt.dialog(builder, TgBotDestination::class, dialogProperties3, composableLambdaInstance24)
                // The third DialogProperties argument is false only for the disconnect warning,
                // unlike the exit and Telegram dialogs, which pass true three times.
                val dialogProperties4 = DialogProperties(true, true, false)
                val vpnnNavGraphLambda4 = VpnnNavGraphLambda(controller, 3)
                val composableLambdaInstance26 = ComposableLambdaImpl(-1843263688, vpnnNavGraphLambda4, true)
                RangesKt.dialog(builder, SupportDisconnectWarningDestination::class, dialogProperties4, composableLambdaInstance26)
                return unit
            }

            6 -> {
                val builder = arg as NavGraphBuilder
                val onboardingNavigator = KoinJavaComponent.inject<OnboardingNavigator>(OnboardingNavigator::class.java).value
                // Onboarding reuses the KeyPair pairing also used by login and profile;
                // OnboardingNavGraphLambda selectors 0 and 1 supply the content for the first and
                // second screens.
                val loginNavigationHandler = KeyPair(controller, onboardingNavigator)
                val refreshOnVpnConnectedUseCase = OnboardingNavGraphLambda(loginNavigationHandler, 0)
                val composableLambdaInstance = ComposableLambdaImpl(1743743048, refreshOnVpnConnectedUseCase, true)
                RangesKt.composable(builder, OnboardingFirstDestination::class, composableLambdaInstance)
                val dispatchTerminologyType2 = OnboardingNavGraphLambda(loginNavigationHandler, 1)
                val composableLambdaInstance3 = ComposableLambdaImpl(-1976502337, dispatchTerminologyType2, true)
                RangesKt.composable(builder, OnboardingSecondDestination::class, composableLambdaInstance3)
                return unit
            }

            7 -> {
                val builder = arg as NavGraphBuilder
                val paymentNavigator = KoinJavaComponent.inject<PaymentNavigator>(PaymentNavigator::class.java).value
                // The payment screen and its web view share this one WriterJob, so both reach the
                // same controller and PaymentNavigator.
                val refreshOnVpnConnectedUseCase = WriterJob(controller, paymentNavigator)
                val calledEnterFun2 = PaymentNavGraphLambda(refreshOnVpnConnectedUseCase, 0)
                val calledEnterFun = ComposableLambdaImpl(-1665813700, calledEnterFun2, true)
                RangesKt.composable(builder, PaymentDestination::class, calledEnterFun)
                val addSkipCoocieToRequest = PaymentNavGraphLambda(refreshOnVpnConnectedUseCase, 1)
                val templatesDirectory = ComposableLambdaImpl(647434469, addSkipCoocieToRequest, true)
                RangesKt.composable(builder, WebViewDestination::class, templatesDirectory)
                return unit
            }

            8 -> {
                val builder = arg as NavGraphBuilder
                val profileNavigator = KoinJavaComponent.inject<ProfileNavigator>(ProfileNavigator::class.java).value
                // NavGraphLambda1 selector 6 falls to its default case, which casts masterVPN to
                // KeyPair, resolves CommonProfileVM and renders the profile screen.
                val loginNavigationHandler = KeyPair(controller, profileNavigator)
                val refreshOnVpnConnectedUseCase = NavGraphLambda1(6, loginNavigationHandler)
                val composableLambdaInstance = ComposableLambdaImpl(2005906802, refreshOnVpnConnectedUseCase, true)
                RangesKt.composable(builder, ProfileDestination::class, composableLambdaInstance)
                return unit
            }

            else -> {
                // Any classId other than 0 to 8 builds the support graph; the root passes 9.
                val builder = arg as NavGraphBuilder
                val supportNavigator = KoinJavaComponent.inject<SupportNavigator>(SupportNavigator::class.java).value
                val refreshOnVpnConnectedUseCase = WriterJob(controller, supportNavigator)
                val lambda = SupportNavGraphLambda(refreshOnVpnConnectedUseCase, 0)
                val composableLambdaInstance = ComposableLambdaImpl(543331992, lambda, true)
                RangesKt.composable(builder, SupportFeatureDestination::class, composableLambdaInstance)
                val faesExecutor = SupportNavGraphLambda(refreshOnVpnConnectedUseCase, 1)
                val composableLambdaInstance2 = ComposableLambdaImpl(884867905, faesExecutor, true)
                RangesKt.composable(builder, SupportDestination::class, composableLambdaInstance2)
                val mElementBitSetList = SupportNavGraphLambda(refreshOnVpnConnectedUseCase, 2)
                val composableLambdaInstance3 = ComposableLambdaImpl(-2071335968, mElementBitSetList, true)
                // SupportTVDestination is always registered here; no isTv() check decides which
                // support screens exist, unlike the login graph.
                RangesKt.composable(builder, SupportTVDestination::class, composableLambdaInstance3)
                // The last two destinations use prebuilt singleton lambdas, so they receive
                // neither the controller nor the support navigator.
                RangesKt.composable(builder,
                    SupportWebDestination::class,
                    `ComposableSingletons$NavGraphKt`.`_lambda$_732572545`)
                RangesKt.composable(builder, ChatwootDestination::class, `ComposableSingletons$NavGraphKt`.`lambda$606190878`)
                return unit
            }
        }
    }

}
