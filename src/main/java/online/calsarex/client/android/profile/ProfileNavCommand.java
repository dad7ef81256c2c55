/*
 * Abstract NavCommand subtype with no members, which the profile commands extend.
 */
package online.calsarex.client.android.profile;

import online.calsarex.client.android.navigation.NavCommand;

public abstract class ProfileNavCommand extends NavCommand {
}
