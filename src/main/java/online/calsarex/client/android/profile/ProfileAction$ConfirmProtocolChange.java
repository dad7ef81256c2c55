/*
 * A stateless singleton action with no payload. Equality holds for any two instances of the class,
 * so INSTANCE can be matched by type or by reference.
 */
package online.calsarex.client.android.profile;

public final class ProfileAction$ConfirmProtocolChange extends ProfileAction
{
	public static final ProfileAction$ConfirmProtocolChange INSTANCE = new ProfileAction$ConfirmProtocolChange();

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (!(obj instanceof ProfileAction$ConfirmProtocolChange)) return false;
		return true;
	}

	@Override
	public final int hashCode()
	{
		// A fixed value is enough, since equals makes all instances interchangeable.
		return -874828088;
	}

	@Override
	public final String toString()
	{
		return "ConfirmProtocolChange";
	}
}
