/*
 * Thin pass-through exposing the use case's country string result to presentation code.
 */
package vpn.feature.demo

import vpn.feature.demo.domain.DemoUseCase

public class DemoFeatureDelegate(
    private val useCase: DemoUseCase
) {

    public suspend fun getCountryString(): Result<String> {
        return useCase.getCountryString()
    }

}
