/*
 * An action carrying the SingleActivity it belongs to. Equality is by identity of that activity,
 * and the hash is taken from it.
 */
package online.calsarex.client.android.profile;

import online.calsarex.client.android.SingleActivity;

public final class ProfileAction$OnStart extends ProfileAction
				{
				/**
				 * Stored as passed, without a null check.
				 */
				public final SingleActivity activity;

	static {
		// Triggers SingleActivity's static initialization
		int clinit = SingleActivity.$r8$clinit;
	}

	public ProfileAction$OnStart(SingleActivity activity)
				{
				this.activity = activity;
	}

	@Override
	public final boolean equals(Object obj)
				{
				if (this == obj) return true;
				if (!(obj instanceof ProfileAction$OnStart)) return false;
				
				ProfileAction$OnStart start = (ProfileAction$OnStart) obj;

				// Reference comparison: only the same SingleActivity object makes two OnStart
				// actions equal.
				if (this.activity != start.activity) return false;
				
				return true;
	}

	@Override
	public final int hashCode()
				{
				// The activity's hash, consistent with the identity-based equals for a given
				// object.
				return this.activity.hashCode();
	}

	@Override
	public final String toString()
				{
				return "OnStart(activity=" + this.activity + ")";
	}
}
