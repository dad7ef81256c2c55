/*
 * A singleton action with no payload. Equality depends only on the class, so any instance matches
 * INSTANCE.
 */
package online.calsarex.client.android.profile;

public final class ProfileAction$OnLoginItemClick extends ProfileAction
{
	public static final ProfileAction$OnLoginItemClick INSTANCE = new ProfileAction$OnLoginItemClick();

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (!(obj instanceof ProfileAction$OnLoginItemClick)) return false;
		return true;
	}

	@Override
	public final int hashCode()
	{
		// A constant hash agrees with equals because all instances compare equal.
		return -1368019701;
	}

	@Override
	public final String toString()
	{
		return "OnLoginItemClick";
	}
}
