/*
 * Turns Play Billing product details into a price per month. The billing period string is parsed
 * with a regex that reads ISO 8601 periods written in years and months only. getPricePerMonth
 * takes the first offer's first pricing phase and converts its period with
 * parseSubscriptionPeriodToMonth. It then divides the phase's micro-unit price by that month
 * count.
 */
package awg.feature.payment.domain;

import awg.share.LanguageStore;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.Json;

public final class Mapper {
    public final Regex ISO_8601_PERIOD_REGEX;
    public final Json json;
    public final LanguageStore languageStore;

    public Mapper(Json json, LanguageStore languageStore) {
        this.json = json;
        this.languageStore = languageStore;
        // Matches forms such as P1Y, P6M and P1Y6M, and also a bare P. Week or day periods such as
        // P1W or P7D fail the match.
        this.ISO_8601_PERIOD_REGEX = new Regex("^P(?:(\\d+)Y)?(?:(\\d+)M)?$");
    }

    // Price of the first pricing phase of the first offer, spread over its billing period in months.
    public final double getPricePerMonth(ProductDetails productDetails) {
        ProductDetails.PricingPhases pricingPhases;
        List<ProductDetails.PricingPhase> phaseList;
        ProductDetails.PricingPhase pricingPhase = null;
        List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
        if (offerDetails != null) {
            ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails =
                CollectionsKt.firstOrNull(offerDetails);
            if (!(subscriptionOfferDetails == null || (pricingPhases =
                    subscriptionOfferDetails.getPricingPhases()) == null || (phaseList =
                    pricingPhases.getPricingPhaseList()) == null)) {
                pricingPhase = CollectionsKt.firstOrNull(phaseList);
            }
        }
        // A null offer list, an empty list, or a null at any level gives 0.0.
        if (pricingPhase == null) {
            return 0.0;
        }
        int months = parseSubscriptionPeriodToMonth(pricingPhase.getBillingPeriod());
        // A month count of zero, from no match or a bare P, returns 0.0 and avoids dividing by
        // zero.
        if (months == 0) {
            return 0.0;
        }
        // Long division truncates first: 11,990,000 micros over P1Y (12 months) gives 999,166, and
        // dividing by 1E06 gives 0.999166.
        return pricingPhase.getPriceAmountMicros() / months / 1E06;
    }

    public final int parseSubscriptionPeriodToMonth(String period) {
        MatchResult matchEntire = this.ISO_8601_PERIOD_REGEX.matchEntire(period);
        if (matchEntire == null) {
            return 0;
        }
        // An unmatched group gives an empty string, and digits too large for an int also fail to
        // parse. In both cases toIntOrNull returns null, which counts as 0.
        Integer years = StringsKt.toIntOrNull(matchEntire.getGroupValues()
                .get(1));
        int yearCount = years != null ? years.intValue() : 0;
        Integer months = StringsKt.toIntOrNull(matchEntire.getGroupValues()
                .get(2));
        // For example, P1Y6M gives 1 * 12 + 6 = 18.
        return yearCount * 12 + (months != null ? months.intValue() : 0);
    }
}
