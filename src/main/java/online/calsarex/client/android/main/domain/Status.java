package online.calsarex.client.android.main.domain;

public enum Status {
    TRIAL("ПРОБНЫЙ"),
    PAID("ОПЛАЧЕНО"),
    BLOCKED("ЗАБЛОКИРОВАНО"),
    NEW("НЕ ОПЛАЧЕН"),
    MAGIC("ВОЛШЕБНЫЙ");

    /**
     * Text shown to the user for this status, separate from the enum name.
     */
    public final String label;

    private Status(String str) {
        this.label = str;
    }
}
