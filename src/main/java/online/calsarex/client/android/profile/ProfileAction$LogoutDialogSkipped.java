/*
 * A singleton action with no fields. Any object of this class equals any other, so handlers can
 * match it by type or against INSTANCE.
 */
package online.calsarex.client.android.profile;

public final class ProfileAction$LogoutDialogSkipped extends ProfileAction
{
	public static final ProfileAction$LogoutDialogSkipped INSTANCE = new ProfileAction$LogoutDialogSkipped();

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (!(obj instanceof ProfileAction$LogoutDialogSkipped)) return false;
		return true;
	}

	@Override
	public final int hashCode()
	{
		// Fixed hash code, valid because every instance compares equal.
		return -1622091042;
	}

	@Override
	public final String toString()
	{
		return "LogoutDialogSkipped";
	}
}
