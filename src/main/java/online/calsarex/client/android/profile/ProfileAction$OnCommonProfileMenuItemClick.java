/*
 * An action carrying the menu item that was clicked. Two actions are equal exactly when their
 * items are equal, and the hash comes from the item, so the action behaves as a value keyed by its
 * item.
 */
package online.calsarex.client.android.profile;

public final class ProfileAction$OnCommonProfileMenuItemClick extends ProfileAction
			{
				/**
				 * The clicked item, stored as passed in, with no null check in the constructor.
				 */
				public final ProfileMenuItem item;

	public ProfileAction$OnCommonProfileMenuItemClick(ProfileMenuItem profileMenuItem)
							{
				this.item = profileMenuItem;
	}

	@Override
	public final boolean equals(Object obj)
							{
				if (this == obj) return true;
				if (!(obj instanceof ProfileAction$OnCommonProfileMenuItemClick)) return false;
				
				ProfileAction$OnCommonProfileMenuItemClick click = (ProfileAction$OnCommonProfileMenuItemClick) obj;
	
				// Equality is delegated to the item's own equals, so the result depends on how the
				// ProfileMenuItem implementation defines it.
				if (!this.item.equals(click.item)) return false;
				
				return true;
	}

	@Override
	public final int hashCode()
							{
				return this.item.hashCode();
	}

	@Override
	public final String toString()
							{
				return "OnCommonProfileMenuItemClick(item=" + this.item + ")";
	}
}
