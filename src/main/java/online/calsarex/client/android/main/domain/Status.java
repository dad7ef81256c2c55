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

    /**
     * The status for the API's simplified_status ("trial", "paid", "blocked", "new", "magic");
     * unknown or missing values give NEW.
     */
    public static Status fromApiValue(String value) {
        for (Status status : values()) {
            if (status.name().equalsIgnoreCase(value)) {
                return status;
            }
        }
        return NEW;
    }
}
