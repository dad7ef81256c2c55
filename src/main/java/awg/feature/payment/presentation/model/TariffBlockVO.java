/*
 * Value object for one tariff block: a title, where its features sit, and its list of groups.
 * Equality and hashing cover all three fields.
 */
package awg.feature.payment.presentation.model;

import java.util.List;

public final class TariffBlockVO {
    public final String title;
    public final FeaturesPosition featuresPosition;
    public final List groupList;

    public TariffBlockVO(String title, FeaturesPosition featuresPosition, List groupList) {
        this.title = title;
        this.featuresPosition = featuresPosition;
        this.groupList = groupList;
    }

    /**
     * featuresPosition is compared with == because each enum constant exists once. The title and
     * list use equals, so lists with equal elements in the same order match.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TariffBlockVO) {
                TariffBlockVO tariffBlockVO = (TariffBlockVO) obj;
                if (this.title.equals(tariffBlockVO.title) && this.featuresPosition == tariffBlockVO.featuresPosition && this.groupList.equals(tariffBlockVO.groupList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is (title*31 + position)*31 + list. For example, hashes 1, 2 and 3 give
        // (31+2)*31+3 = 1026.
        int hashCode = this.title.hashCode() * 31;
        return this.groupList.hashCode() + ((this.featuresPosition.hashCode() + hashCode) * 31);
    }

    public final String toString() {
        return "TariffBlockVO(title=" + this.title + ", featuresPosition=" + this.featuresPosition + ", groupList=" + this.groupList + ")";
    }
}
