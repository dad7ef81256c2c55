/*
 * A stateless singleton action. Any instance equals any other, so matching by type or against
 * INSTANCE is equivalent.
 */
package online.calsarex.client.android.profile;

public final class ProfileAction$OpenPayment extends ProfileAction
{
	public static final ProfileAction$OpenPayment INSTANCE = new ProfileAction$OpenPayment();

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (!(obj instanceof ProfileAction$OpenPayment)) return false;
		return true;
	}

	@Override
	public final int hashCode()
	{
		// A fixed hash is consistent with equals, since instances are indistinguishable.
		return 1645038556;
	}

	@Override
	public final String toString()
	{
		return "OpenPayment";
	}
}
