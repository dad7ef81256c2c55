/*
 * Chooses the title, message, button label and renew flag shown for a subscription, based on the
 * status. Each branch passes the days-left count and date through unchanged. Only the texts and
 * the final flag vary, and the branches are selected by the enum's ordinal rather than by its
 * named constants.
 */
package online.calsarex.client.android.profile.domain;

import online.calsarex.client.android.R;

public final class SubscriptionDataMapper {
    /**
     * Ordinals follow declaration order: 0 GUEST, 1 TRIAL, 2 PREMIUM, 3 EXPIRED, 4 GPAY.
     * Reordering the enum silently changes which texts each status gets.
     */
    public SubscriptionData getSubscriptionData(SubscriptionStatus subscriptionStatus, int subscriptionDaysLeft, String subscriptionDate, boolean isAllowedToRenew) {
        // Calling ordinal() on a null status throws NullPointerException.
        int appearance = subscriptionStatus.ordinal();

        if (appearance != 0) {
            if (appearance != 1) {
                if (appearance != 2) {
                    if (appearance != 3) {
                        if (appearance == 4) {
                            // GPAY shows the extend-subscription button label but always passes
                            // false as the last argument, whatever isAllowedToRenew is.
                            return new SubscriptionData(subscriptionDaysLeft, subscriptionDate, new ProfileText.Resource(R.string.profile_gpay_subscription_title, java.util.Collections.emptyList()), new ProfileText.Resource(R.string.profile_gpay_subscription_message, java.util.Collections.emptyList()), R.string.profile_extend_subscription_button_label, false);
                        }

                        // Reached only by an ordinal beyond 4; it throws.
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    // EXPIRED is the only branch that passes isAllowedToRenew through; every other
                    // branch hard-codes false.
                    return new SubscriptionData(subscriptionDaysLeft, subscriptionDate, new ProfileText.Resource(R.string.profile_expired_title, java.util.Collections.emptyList()), new ProfileText.Resource(R.string.profile_expired_message, java.util.Collections.emptyList()), R.string.profile_choose_subscription_button_label, isAllowedToRenew);
                }
                // The title is a ProfileText.Plural keyed by days left, so 5 days gives Plural(5).
                // The message formats subscriptionDate into the valid-date string.
                return new SubscriptionData(subscriptionDaysLeft, subscriptionDate, new ProfileText.Plural(subscriptionDaysLeft), new ProfileText.Resource(R.string.main_subscription_valid_date_label, java.util.Collections.singletonList(subscriptionDate)), R.string.profile_extend_subscription_button_label, false);
            }
            // TRIAL, ordinal 1, pairs extend-subscription texts with the choose-subscription
            // button label.
            return new SubscriptionData(subscriptionDaysLeft, subscriptionDate, new ProfileText.Resource(R.string.profile_extend_subscription_title, java.util.Collections.emptyList()), new ProfileText.Resource(R.string.profile_extend_subscription_message, java.util.Collections.emptyList()), R.string.profile_choose_subscription_button_label, false);
        }
        // GUEST, ordinal 0, gets purchase texts and the choose-subscription button label, with
        // false as the last argument.
        return new SubscriptionData(subscriptionDaysLeft, subscriptionDate, new ProfileText.Resource(R.string.profile_purchase_subscription_title, java.util.Collections.emptyList()), new ProfileText.Resource(R.string.profile_purchase_subscription_message, java.util.Collections.emptyList()), R.string.profile_choose_subscription_button_label, false);
    }
}
