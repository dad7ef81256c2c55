/*
 * Value object for one tariff group: a title, a visibility flag, a feature list and a tariff card
 * list. Equality and hashing combine all four fields in that order.
 */
package awg.feature.payment.presentation.model;

import java.util.ArrayList;

public final class TariffGroupVO {
    public final String title;
    public final boolean isVisible;
    public final ArrayList featureList;
    public final ArrayList tariffCardList;

    public TariffGroupVO(String title, boolean isVisible, ArrayList featureList, ArrayList tariffCardList) {
        this.title = title;
        this.isVisible = isVisible;
        this.featureList = featureList;
        this.tariffCardList = tariffCardList;
    }

    /**
     * All four fields must match. Both lists are compared element by element, so order matters.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TariffGroupVO) {
                TariffGroupVO tariffGroupVO = (TariffGroupVO) obj;
                if (this.title.equals(tariffGroupVO.title) && this.isVisible == tariffGroupVO.isVisible && this.featureList.equals(tariffGroupVO.featureList) && this.tariffCardList.equals(tariffGroupVO.tariffCardList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in order as h = h*31 + next. Boolean.hashCode gives 1231 for true and
        // 1237 for false. With a title hash of 1, visible true and both list hashes at 1, the
        // result is ((31+1231)*31+1)*31+1 = 1212814.
        return this.tariffCardList.hashCode() + ((this.featureList.hashCode() + ((this.title.hashCode() * 31 + Boolean.hashCode(this.isVisible)) * 31)) * 31);
    }

    public final String toString() {
        return "TariffGroupVO(title=" + this.title + ", isVisible=" + this.isVisible + ", featureList=" + this.featureList + ", tariffCardList=" + this.tariffCardList + ")";
    }
}
