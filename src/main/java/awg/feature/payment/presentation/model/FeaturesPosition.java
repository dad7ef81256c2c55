/*
 * Says whether a tariff block's features sit above or under its groups.
 */
package awg.feature.payment.presentation.model;

public enum FeaturesPosition {

    ABOVE_GROUP, UNDER_GROUP;

}
