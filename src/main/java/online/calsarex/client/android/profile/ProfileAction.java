/*
 * Empty base class that each ProfileAction$ subclass extends, so one parameter can accept any
 * action.
 */
package online.calsarex.client.android.profile;

public abstract class ProfileAction
{
}
