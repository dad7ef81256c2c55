/*
 * Reads the remote config string stored under hybrid_paywall_config and decodes it with the
 * mapper's Json into a PaywallConfigDTO.
 */
package awg.feature.payment.domain;

import awg.feature.payment.data.model.PaywallConfigDTO;
import awg.share.RemoteConfigRepository;

public final class RemoteConfigUseCase {
    public final Mapper mapper;
    public final RemoteConfigRepository repository;

    public RemoteConfigUseCase(RemoteConfigRepository remoteConfigRepository, Mapper mapper) {
        this.repository = remoteConfigRepository;
        this.mapper = mapper;
    }

    public final PaywallConfigDTO getPaywallConfigDTO() {
        String configJson = this.repository.remoteConfig.getString("hybrid_paywall_config");
        Mapper mapper = this.mapper;
        try {
            return (PaywallConfigDTO) mapper.json.decodeFromString(PaywallConfigDTO.Companion.serializer(), configJson);
        } catch (Exception unused) {
            return null;
        }
    }
}
