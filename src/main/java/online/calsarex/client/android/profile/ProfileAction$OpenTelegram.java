/*
 * A singleton action with no data. Equality depends only on the class, so any instance equals
 * INSTANCE.
 */
package online.calsarex.client.android.profile;

public final class ProfileAction$OpenTelegram extends ProfileAction
{
	public static final ProfileAction$OpenTelegram INSTANCE = new ProfileAction$OpenTelegram();

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (!(obj instanceof ProfileAction$OpenTelegram)) return false;
		return true;
	}

	@Override
	public final int hashCode()
	{
		// A constant hash suffices because equals never separates instances.
		return 1008404971;
	}

	@Override
	public final String toString()
	{
		return "OpenTelegram";
	}
}
