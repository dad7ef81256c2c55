/*
 * Serializable navigation destination for the email entry step. It records whether the step serves
 * the Main or the Payment login flow. Every constructor except the two that take a mask and a
 * type, or just a type, fixes the flow to Main. The mask constructor also falls back to Main when
 * bit 0 is clear.
 */
package online.calsarex.client.android.login;

import io.ktor.http.Cookie$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class EnterEmailDestination implements VpnnDestinations {

    public static final EnterEmailDestination$Companion Companion = new EnterEmailDestination$Companion();

    /**
     * PUBLICATION mode may run the initializer on several threads at once, but all callers see the
     * first published serializer.
     */
    public static final Lazy[] $childSerializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Cookie$$ExternalSyntheticLambda0(21))};

    public final LoginFlowType loginFlowType;

    // Used by the serializer: bit 0 of seenMask is set when loginFlowType was decoded, otherwise the default applies.
    public EnterEmailDestination(int seenMask, LoginFlowType loginFlowType) {
        if ((seenMask & 1) == 0) {
            this.loginFlowType = LoginFlowType.Main;
            return;
        }
        this.loginFlowType = loginFlowType;
    }

    public EnterEmailDestination(LoginFlowType loginFlowType) {
        this.loginFlowType = loginFlowType;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnterEmailDestination)) {
            return false;
        }
        EnterEmailDestination enterEmailDestination = (EnterEmailDestination) other;
        // Enum constants are singletons, so comparing references is exact equality.
        return this.loginFlowType == enterEmailDestination.loginFlowType;
    }

    public int hashCode() {
        // loginFlowType must be non-null here, since its hashCode is called directly.
        return this.loginFlowType.hashCode();
    }

    public String toString() {
        return "EnterEmailDestination(loginFlowType=" + this.loginFlowType + ")";
    }

    public EnterEmailDestination() {
        this(LoginFlowType.Main);
    }

    /**
     * The int argument is ignored; the result always holds Main.
     */
    public EnterEmailDestination(int mask) {
        this(LoginFlowType.Main);
    }
}
