/*
 * An immutable value holding what the profile screen shows for one account: email, display name,
 * avatar drawable, status label and subscription status. Equality and hashing cover all five
 * fields, so two instances built from the same inputs compare equal. The constructor takes its
 * arguments in a different order from the field declarations, so callers must follow the
 * constructor's order.
 */
package online.calsarex.client.android.profile.domain;

public final class ProfileData
{
	public final String email;
	public final ProfileText displayName;
	public final int avatarRes;
	public final ProfileText.Resource statusLabel;
	public final SubscriptionStatus subscriptionStatus;

	public ProfileData(String email, SubscriptionStatus subscriptionStatus, ProfileText displayName, int avatarRes, ProfileText.Resource statusLabel)
	{
		// Throws NullPointerException for a null status; the other arguments are stored unchecked.
		subscriptionStatus.getClass();

		this.email = email;
		this.subscriptionStatus = subscriptionStatus;
		this.displayName = displayName;
		this.avatarRes = avatarRes;
		this.statusLabel = statusLabel;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof ProfileData))
		{
			return false;
		}

		ProfileData profileData = (ProfileData) obj;
		// The status is compared by reference, which for an enum constant matches equals; the text
		// fields use their own equals.
		if (!this.email.equals(profileData.email) || this.subscriptionStatus != profileData.subscriptionStatus || !this.displayName.equals(profileData.displayName) || this.avatarRes != profileData.avatarRes || !this.statusLabel.equals(profileData.statusLabel))
		{
			return false;
		}

		return true;
	}

	@Override
	public final int hashCode()
	{
		// A 31-multiplier chain in the order email, status, displayName, avatarRes, statusLabel;
		// reordering the terms changes every hash value.
		return this.statusLabel.hashCode() + (((this.displayName.hashCode() + ((this.subscriptionStatus.hashCode() + (this.email.hashCode() * 31)) * 31)) * 31 + this.avatarRes) * 31);
	}

	@Override
	public final String toString()
	{
		return "ProfileData(email=" + this.email + ", subscriptionStatus=" + this.subscriptionStatus + ", displayName=" + this.displayName + ", avatarRes=" + this.avatarRes + ", statusLabel=" + this.statusLabel + ")";
	}
}
