/*
 * An immutable triple pairing a status with its avatar drawable, label string resource and a
 * SubscriptionStatus used as color key. ProfileDataMapper builds one per status and reads the
 * avatar and label from it. Equality compares all three fields, and the hash combines them in
 * declaration order.
 */
package online.calsarex.client.android.profile.domain;

public final class ProfileStatusAppearance {
	public final int avatarRes;
	public final int labelRes;
	/**
	 * Not always the same as the status it was built for: the mapper gives GPAY the key PREMIUM.
	 */
	public final SubscriptionStatus labelColorKey;

	public ProfileStatusAppearance(int avatarRes, int labelRes, SubscriptionStatus labelColorKey) {
					this.avatarRes = avatarRes;
					this.labelRes = labelRes;
					this.labelColorKey = labelColorKey;
	}

	@Override
	public final boolean equals(Object obj) {
					if (this == obj) {
						return true;
					}
					if (!(obj instanceof ProfileStatusAppearance)) {
						return false;
					}

					ProfileStatusAppearance profileStatusAppearance = (ProfileStatusAppearance) obj;
					// Ints are compared by value and the enum key by reference, which is
					// equivalent to equals for enum constants.
					if (this.avatarRes != profileStatusAppearance.avatarRes || this.labelRes != profileStatusAppearance.labelRes || this.labelColorKey != profileStatusAppearance.labelColorKey) {
						return false;
					}
	
					return true;
	}

	@Override
	public final int hashCode() {
					// Integer.hashCode returns its argument, so avatarRes 1 and labelRes 2 give
					// (1*31+2)*31 = 1023, plus the key's hash.
					return this.labelColorKey.hashCode() + ((Integer.hashCode(this.avatarRes) * 31 + this.labelRes) * 31);
	}

	@Override
	public final String toString() {
					StringBuilder builder = new StringBuilder("ProfileStatusAppearance(avatarRes=").append(this.avatarRes).append(", labelRes=").append(this.labelRes).append(", labelColorKey=");
					builder.append(this.labelColorKey);
					builder.append(")");
					return builder.toString();
	}
}
