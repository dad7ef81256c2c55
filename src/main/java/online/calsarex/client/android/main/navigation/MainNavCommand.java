/*
 * Abstract NavCommand subtype that the main-screen commands extend; it declares no members.
 */
package online.calsarex.client.android.main.navigation;

import online.calsarex.client.android.navigation.NavCommand;

public abstract class MainNavCommand
        extends NavCommand {
}
