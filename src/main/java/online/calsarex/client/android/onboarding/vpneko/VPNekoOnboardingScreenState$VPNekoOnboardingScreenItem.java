/*
 * Immutable value holding three int resource ids for one onboarding page: image, title and
 * message. It compares, hashes and prints by those three fields, so two items built from the same
 * ids are interchangeable.
 */
package online.calsarex.client.android.onboarding.vpneko;

public final class VPNekoOnboardingScreenState$VPNekoOnboardingScreenItem {
    public final int imageRes;
    public final int messageRes;
    public final int titleRes;

    /**
     * The argument order is image, title, message, which differs from the field declaration order,
     * so callers must pass titleRes second.
     */
    public VPNekoOnboardingScreenState$VPNekoOnboardingScreenItem(int imageRes, int titleRes, int messageRes) {
        super();
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    @Override
    public final boolean equals(Object obj) {
        // An identity match returns true at once; otherwise all three ids must match, in any order
        // of checking.
        if (this != obj) {
            if (!(obj instanceof VPNekoOnboardingScreenState$VPNekoOnboardingScreenItem)) {
                return false;
            }
            VPNekoOnboardingScreenState$VPNekoOnboardingScreenItem item = (VPNekoOnboardingScreenState$VPNekoOnboardingScreenItem) obj;
            if (this.imageRes != item.imageRes) {
                return false;
            }
            if (this.titleRes != item.titleRes) {
                return false;
            }
            if (this.messageRes != item.messageRes) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (imageRes*31 + titleRes)*31 + messageRes with int wraparound. For ids 1, 2,
        // 3 it gives (31+2)*31+3 = 1026. Swapping title and message changes the result.
        int iHashCode = Integer.hashCode(this.imageRes) * 31;
        return Integer.hashCode(this.messageRes) + (iHashCode + Integer.hashCode(this.titleRes)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VPNekoOnboardingScreenItem(imageRes=");
        sb.append(this.imageRes);
        sb.append(", titleRes=");
        sb.append(this.titleRes);
        sb.append(", messageRes=");
        sb.append(this.messageRes);
        sb.append(")");
        return sb.toString();
    }
}
