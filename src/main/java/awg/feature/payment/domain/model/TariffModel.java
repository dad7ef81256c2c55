/*
 * Immutable holder for a tariff's price text, its formatted per-month price text and the per-month
 * price as a number.
 */
package awg.feature.payment.domain.model;

public final class TariffModel {
    public final String price;
    public final String formattedPricePerMonth;
    public final double pricePerMonth;

    public TariffModel(String id, String price, String formattedPricePerMonth, double pricePerMonth) {
        this.price = price;
        this.formattedPricePerMonth = formattedPricePerMonth;
        this.pricePerMonth = pricePerMonth;
    }

}
