/*
 * Final class with no fields or methods, so it holds no state.
 */
package online.calsarex.client.android.profile;

public final class ProfileMenuItemsProvider
{
}
