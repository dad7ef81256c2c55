package online.calsarex.client.android.profile.domain;

/**
 * Declares no members and holds no state.
 */
public abstract class ProfileMenuItemData {
}
