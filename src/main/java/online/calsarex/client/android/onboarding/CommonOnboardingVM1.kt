package online.calsarex.client.android.onboarding

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Stand-in for the R8-merged start-up block of the onboarding view models (missing from the first
// commit): VPNekoOnboardingVM launches it from init with itself, no continuation and id 6. Its body
// is not in the first commit and the tree holds no VPNeko onboarding pages to load, so the block
// leaves the state as the view model built it.
class CommonOnboardingVM1(
    private val viewModel: ViewModel,
    private val completion: Continuation<Unit>?,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}
