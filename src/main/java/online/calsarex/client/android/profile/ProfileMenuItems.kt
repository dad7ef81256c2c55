package online.calsarex.client.android.profile

import online.calsarex.client.android.profile.presentation.CommonMenuItem

// Stand-ins for the missing profile menu items: the entries of the profile screen's menu, which
// OnCommonProfileMenuItemClick carries to CommonProfileVM.onAction.

/** Opens in-app support while the tunnel is up, else the FAQ. */
data object Support : ProfileMenuItem, CommonMenuItem

/** Opens the logout dialog. */
data object Logout : ProfileMenuItem, CommonMenuItem
