/*
 * A stateless singleton action. Equals accepts any instance of this class, so comparing against
 * INSTANCE or testing the type gives the same answer.
 */
package online.calsarex.client.android.profile;

public final class ProfileAction$LogoutConfirmed extends ProfileAction
{
	public static final ProfileAction$LogoutConfirmed INSTANCE = new ProfileAction$LogoutConfirmed();

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (!(obj instanceof ProfileAction$LogoutConfirmed)) return false;
		return true;
	}

	@Override
	public final int hashCode()
	{
		// A constant hash stays consistent with equals, since all instances are equal.
		return -1280075659;
	}

	@Override
	public final String toString()
	{
		return "LogoutConfirmed";
	}
}
