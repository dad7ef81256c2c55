/*
 * A single Function0 that serves many parameterless UI callbacks: the id chosen at construction
 * picks which fixed action object is passed to the wrapped Function1 when invoke runs. Onboarding,
 * email entry, main screen and payment actions all go through the same switch, and invoke always
 * returns Unit. Several ids send the same action, so each call site's id must match the action it
 * expects, and renumbering or reordering cases changes behaviour for every caller using those ids.
 */
package online.calsarex.client.android.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import online.calsarex.client.android.login.vpneko.EnterEmailAction$ContinueAsGuest;
import online.calsarex.client.android.login.vpneko.EnterEmailAction$OpenSupport;
import online.calsarex.client.android.main.presentation.base.MainAction$CloseExitDialog;
import online.calsarex.client.android.main.presentation.base.MainAction$LogOut;
import online.calsarex.client.android.main.presentation.base.MainAction$NavigateToPayment;
import online.calsarex.client.android.main.presentation.base.MainAction$NavigateToProfile;
import online.calsarex.client.android.main.presentation.base.MainAction$NavigateToSupport;
import online.calsarex.client.android.main.presentation.base.MainAction$OnConnectButtonClick;
import online.calsarex.client.android.main.presentation.base.MainAction$OpenTgChannel;
import online.calsarex.client.android.main.presentation.base.MainAction$ShowExitDialog;
import online.calsarex.client.android.payment.presentation.PaymentAction$Close;
import online.calsarex.client.android.payment.presentation.PaymentAction$ConfirmPayment;
import online.calsarex.client.android.payment.presentation.PaymentAction$OtherPayment;
import online.calsarex.client.android.payment.presentation.PaymentAction$ScreenOpened;
import online.calsarex.client.android.payment.presentation.PaymentAction$Support;
import online.calsarex.client.android.payment.presentation.PaymentAction$WebPaymentClosed;

public final class OnboardingScreensKt$$ExternalSyntheticLambda0 implements Function0 {
    /**
     * Fixed at construction and read on every invoke; values 0 to 28 have their own case, and
     * anything else, including negatives and 29, falls to the default.
     */
    public final int $r8$classId;
    /**
     * Receives the action once per invoke call, and its return value is ignored; a null callback
     * makes invoke throw NullPointerException.
     */
    public final Function1 f$0;

    /**
     * Stores both arguments without checks; the instance holds no other state, so one object can
     * be invoked any number of times.
     */
    public OnboardingScreensKt$$ExternalSyntheticLambda0(int classId, Function1 function) {
        $r8$classId = classId;
        f$0 = function;
    }

    // Each id sends one fixed action to the wrapped callback.
    @Override
    public final Object invoke() {
        int classId = $r8$classId;
        // These singletons are read before the switch, so every call touches all of these action
        // classes, initialising any not yet loaded, whatever the id.
        EnterEmailAction$ContinueAsGuest guest = EnterEmailAction$ContinueAsGuest.INSTANCE;
        MainAction$CloseExitDialog dialog = MainAction$CloseExitDialog.INSTANCE;
        MainAction$OnConnectButtonClick click = MainAction$OnConnectButtonClick.INSTANCE;
        MainAction$NavigateToPayment payment = MainAction$NavigateToPayment.INSTANCE;
        MainAction$NavigateToSupport support = MainAction$NavigateToSupport.INSTANCE;
        MainAction$OpenTgChannel channel = MainAction$OpenTgChannel.INSTANCE;
        MainAction$NavigateToProfile profile = MainAction$NavigateToProfile.INSTANCE;
        PaymentAction$Close close = PaymentAction$Close.INSTANCE;
        PaymentAction$ScreenOpened opened = PaymentAction$ScreenOpened.INSTANCE;
        Unit unit = Unit.INSTANCE;
        Function1 function = f$0;
        switch (classId) {
            // Id 0 sends SecondAction$OpenTgChannel, its first-screen counterpart is id 19, and id
            // 18 sends SecondAction$NavToLogin.
            case 0:
                {
                    function.invoke(SecondAction$OpenTgChannel.INSTANCE);
                    return unit;
                }
            // Ids 1 and 3 both send ContinueAsGuest, and id 2 sends OpenSupport, all of them
            // EnterEmailAction values.
            case 1:
                {
                    function.invoke(guest);
                    return unit;
                }
            case 2:
                {
                    function.invoke(EnterEmailAction$OpenSupport.INSTANCE);
                    return unit;
                }
            case 3:
                {
                    function.invoke(guest);
                    return unit;
                }
            // Ids 4 through 17 carry MainAction values with repeated pairs: 4 and 6 send
            // CloseExitDialog, 7 and 14 NavigateToPayment, 8 and 15 NavigateToSupport, 9 and 13
            // OnConnectButtonClick, 11 and 16 OpenTgChannel, 12 and 17 NavigateToProfile.
            case 4:
                {
                    function.invoke(dialog);
                    return unit;
                }
            // Id 5 is the only one sending LogOut, and id 10 the only one sending ShowExitDialog.
            case 5:
                {
                    function.invoke(MainAction$LogOut.INSTANCE);
                    return unit;
                }
            case 6:
                {
                    function.invoke(dialog);
                    return unit;
                }
            case 7:
                {
                    function.invoke(payment);
                    return unit;
                }
            case 8:
                {
                    function.invoke(support);
                    return unit;
                }
            case 9:
                {
                    function.invoke(click);
                    return unit;
                }
            case 10:
                {
                    function.invoke(MainAction$ShowExitDialog.INSTANCE);
                    return unit;
                }
            case 11:
                {
                    function.invoke(channel);
                    return unit;
                }
            case 12:
                {
                    function.invoke(profile);
                    return unit;
                }
            case 13:
                {
                    function.invoke(click);
                    return unit;
                }
            case 14:
                {
                    function.invoke(payment);
                    return unit;
                }
            case 15:
                {
                    function.invoke(support);
                    return unit;
                }
            case 16:
                {
                    function.invoke(channel);
                    return unit;
                }
            case 17:
                {
                    function.invoke(profile);
                    return unit;
                }
            case 18:
                {
                    function.invoke(SecondAction$NavToLogin.INSTANCE);
                    return unit;
                }
            case 19:
                {
                    function.invoke(FirstAction$OpenTgChannel.INSTANCE);
                    return unit;
                }
            // Id 20 is the only id sending FinishOnboarding.
            case 20:
                {
                    function.invoke(FirstAction$FinishOnboarding.INSTANCE);
                    return unit;
                }
            // Ids 21 to 28 send PaymentAction values: ScreenOpened goes out for 22, 25 and 28,
            // Close for 23 and 27, and 21, 24 and 26 each have an action of their own.
            case 21:
                {
                    function.invoke(PaymentAction$OtherPayment.INSTANCE);
                    return unit;
                }
            case 22:
                {
                    function.invoke(opened);
                    return unit;
                }
            case 23:
                {
                    function.invoke(close);
                    return unit;
                }
            case 24:
                {
                    function.invoke(PaymentAction$Support.INSTANCE);
                    return unit;
                }
            case 25:
                {
                    function.invoke(opened);
                    return unit;
                }
            case 26:
                {
                    function.invoke(PaymentAction$ConfirmPayment.INSTANCE);
                    return unit;
                }
            case 27:
                {
                    function.invoke(close);
                    return unit;
                }
            case 28:
                {
                    function.invoke(opened);
                    return unit;
                }
            // Reached for 29 and for every id outside 0 to 28, so an unexpected id still sends
            // WebPaymentClosed rather than failing.
            default:
                {
                    function.invoke(PaymentAction$WebPaymentClosed.INSTANCE);
                    return unit;
                }
        }
    }
}
