/*
 * Turns a subscription status and an optional email into the ProfileData shown on the profile
 * screen. It first chooses an avatar and label resource for the status, then builds the display
 * name, which is a fixed guest label for GUEST and otherwise the email text. Null emails are
 * replaced with an empty string in both places they are used.
 */
package online.calsarex.client.android.profile.domain;

import online.calsarex.client.android.R;

public final class ProfileDataMapper
{
	public ProfileData getProfileData(SubscriptionStatus subscriptionStatus, String email)
	{
		// getClass() throws NullPointerException on a null status before the switch reads it.
		subscriptionStatus.getClass();

		ProfileStatusAppearance profileStatusAppearance;

		// Each status selects an avatar drawable, a label string and a color key, which are
		// wrapped in a ProfileStatusAppearance.
		switch (subscriptionStatus)
		{
			case GUEST:
				profileStatusAppearance = new ProfileStatusAppearance(R.drawable.ic_user_avatar_placeholder_guest, R.string.profile_status_guest_label, SubscriptionStatus.GUEST);
				break;
			case TRIAL:
				profileStatusAppearance = new ProfileStatusAppearance(R.drawable.ic_user_avatar_placeholder_trial, R.string.profile_status_trial_label, SubscriptionStatus.TRIAL);
				break;
			case PREMIUM:
				profileStatusAppearance = new ProfileStatusAppearance(R.drawable.ic_user_avatar_placeholder_premium, R.string.profile_status_premium_label, SubscriptionStatus.PREMIUM);
				break;
			case EXPIRED:
				profileStatusAppearance = new ProfileStatusAppearance(R.drawable.ic_user_avatar_placeholder_expired, R.string.profile_status_expired_label, SubscriptionStatus.EXPIRED);
				break;
			// GPAY reuses the premium avatar and uses PREMIUM as color key, but has its own label
			// string.
			case GPAY:
				profileStatusAppearance = new ProfileStatusAppearance(R.drawable.ic_user_avatar_placeholder_premium, R.string.profile_gpay_status_label, SubscriptionStatus.PREMIUM);
				break;
			// Unreachable for the five declared statuses; it throws.
			default:
				throw new kotlin.NoWhenBranchMatchedException();
		}

		// Only GUEST uses a resource text; every other status shows the email as literal text, for
		// example a TRIAL with a null email gets Literal("").
		ProfileText profileText = subscriptionStatus == SubscriptionStatus.GUEST ? new ProfileText.Resource(R.string.profile_guest_label, java.util.Collections.emptyList()) : new ProfileText.Literal(email == null ? "" : email);
		
		// Normalised the same way, so ProfileData.email is never null.
		String value = email == null ? "" : email;
		
		// Only avatarRes and labelRes are carried into the result; the label becomes a Resource
		// with no format arguments.
		return new ProfileData(value, subscriptionStatus, profileText, profileStatusAppearance.avatarRes, new ProfileText.Resource(profileStatusAppearance.labelRes, java.util.Collections.emptyList()));
	}
}
