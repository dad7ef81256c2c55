/*
 * A payload-free singleton action. Any two instances compare equal, which lets handlers match it
 * with instanceof or against INSTANCE interchangeably.
 */
package online.calsarex.client.android.profile;

public final class ProfileAction$DismissProtocolChange extends ProfileAction
{
	public static final ProfileAction$DismissProtocolChange INSTANCE = new ProfileAction$DismissProtocolChange();

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (!(obj instanceof ProfileAction$DismissProtocolChange)) return false;
		return true;
	}

	@Override
	public final int hashCode()
	{
		// Constant hash code, consistent with equals treating every instance as equal.
		return -877620974;
	}

	@Override
	public final String toString()
	{
		return "DismissProtocolChange";
	}
}
