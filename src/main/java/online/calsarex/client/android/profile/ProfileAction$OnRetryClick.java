/*
 * An action that carries the SingleActivity instance it was raised for. Two actions match only
 * when they refer to the very same activity object, and the hash comes from that activity.
 */
package online.calsarex.client.android.profile;

import online.calsarex.client.android.SingleActivity;

public final class ProfileAction$OnRetryClick extends ProfileAction
				{
				/**
				 * Held by reference; the constructor stores it without a null check.
				 */
				public final SingleActivity activity;

	static {
		// Triggers SingleActivity's static initialization
		int clinit = SingleActivity.$r8$clinit;
	}

	public ProfileAction$OnRetryClick(SingleActivity activity)
				{
				this.activity = activity;
	}

	@Override
	public final boolean equals(Object obj)
				{
				if (this == obj) return true;
				if (!(obj instanceof ProfileAction$OnRetryClick)) return false;
				
				ProfileAction$OnRetryClick click = (ProfileAction$OnRetryClick) obj;

				// Reference comparison: distinct activity objects never match, even if the
				// activity's own equals would say otherwise.
				if (this.activity != click.activity) return false;
				
				return true;
	}

	@Override
	public final int hashCode()
				{
				// Uses the activity's hash, which agrees with the reference-based equals as long
				// as that hash is stable for the object.
				return this.activity.hashCode();
	}

	@Override
	public final String toString()
				{
				return "OnRetryClick(activity=" + this.activity + ")";
	}
}
