/*
 * A singleton action carrying no data. Equality depends only on the class, so any instance matches
 * INSTANCE.
 */
package online.calsarex.client.android.profile;

public final class ProfileAction$LoginAsGuest extends ProfileAction
{
	public static final ProfileAction$LoginAsGuest INSTANCE = new ProfileAction$LoginAsGuest();

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (!(obj instanceof ProfileAction$LoginAsGuest)) return false;
		return true;
	}

	@Override
	public final int hashCode()
	{
		// One fixed hash suffices because equals never tells instances apart.
		return -1171410531;
	}

	@Override
	public final String toString()
	{
		return "LoginAsGuest";
	}
}
