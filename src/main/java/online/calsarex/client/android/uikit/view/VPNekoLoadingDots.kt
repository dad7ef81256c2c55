// VPNekoLoadingDots written as plain @Composable: the explicit-composer VPNekoLoadingDotsKtLambda2.kt
// (branch 0) only restarts it with no arguments, and the VPNeko screens call it with none. It draws
// the kit's LoadingDots. VPNekoLoadingDotsKtLambda2.kt stays out of the build.
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.Composable
import vpn.uikit.view.LoadingDots

@Composable
fun VPNekoLoadingDots() {
    LoadingDots()
}
