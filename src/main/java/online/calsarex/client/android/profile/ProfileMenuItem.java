/*
 * Empty marker type; OnCommonProfileMenuItemClick carries a value of it.
 */
package online.calsarex.client.android.profile;

public interface ProfileMenuItem
{
}
