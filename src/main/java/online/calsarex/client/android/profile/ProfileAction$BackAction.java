/*
 * A stateless singleton action. Every instance of the class equals every other, so handlers can
 * match it by type or compare it with INSTANCE.
 */
package online.calsarex.client.android.profile;

public final class ProfileAction$BackAction extends ProfileAction
{
	public static final ProfileAction$BackAction INSTANCE = new ProfileAction$BackAction();

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (!(obj instanceof ProfileAction$BackAction)) return false;
		return true;
	}

	@Override
	public final int hashCode()
	{
		// A constant hash is consistent with equals because all instances compare equal.
		return 1530300029;
	}

	@Override
	public final String toString()
	{
		return "BackAction";
	}
}
