/*
 * An action carrying the ProtocolMode the user selected. The constructor rejects a null mode, so
 * equals and hashCode can read the field without checks.
 */
package online.calsarex.client.android.profile;

import awg.share.data_store.models.ProtocolMode;

public final class ProfileAction$OnProtocolModeSelected extends ProfileAction
{
	public final ProtocolMode mode;

	public ProfileAction$OnProtocolModeSelected(ProtocolMode protocolMode)
	{
		super();

		// getClass() on a null reference throws NullPointerException, so a null mode fails here
		// before the field is set.
		protocolMode.getClass();

		this.mode = protocolMode;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof ProfileAction$OnProtocolModeSelected))
		{
			return false;
		}

		ProtocolMode protocolMode = ((ProfileAction$OnProtocolModeSelected)obj).mode;

		// Compared by reference, so two actions are equal only when they hold the same
		// ProtocolMode object.
		return this.mode == protocolMode;
	}

	@Override
	public final int hashCode()
	{
		return this.mode.hashCode();
	}

	@Override
	public final String toString()
	{
		return "OnProtocolModeSelected(mode=" + this.mode + ")";
	}
}
