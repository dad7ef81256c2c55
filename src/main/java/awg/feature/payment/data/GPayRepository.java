/*
 * Empty final class in the payment data layer, with no fields or methods.
 */
package awg.feature.payment.data;

public final class GPayRepository {}
