/*
 * Passes the navigation controller and navigator to VpnnNavigationCommandHandler, throwing
 * NullPointerException at construction if either is null, and keeps the controller in a public
 * field.
 */
package online.calsarex.client.android.changeserver.navigation;

import androidx.navigation.NavHostController;

import java.util.Objects;

import vpn.base.navigation.VpnnNavigationCommandHandler;
import vpn.base.navigation.VpnnNavigator;

public final class NavCommandHandler extends VpnnNavigationCommandHandler {

    public final NavHostController navController;

    public NavCommandHandler(NavHostController navController, VpnnNavigator navigator) {
        super(Objects.requireNonNull(navController), Objects.requireNonNull(navigator));
        this.navController = navController;
    }
}
