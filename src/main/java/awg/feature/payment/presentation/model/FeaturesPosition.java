package awg.feature.payment.presentation.model;

import com.android.billingclient.api.zzds;

/**
 * Placement of the features relative to a group, stored on each TariffBlockVO.
 */
public enum FeaturesPosition {

    ABOVE_GROUP, UNDER_GROUP;

    public static final zzds Companion = new zzds(13);

}
