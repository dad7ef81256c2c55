/*
 * Checked exception tagged with an integer classId. Id 4 carries no stack trace; all other ids
 * keep the normal one. The cause-only constructor always uses id 11, and the content-type
 * constructor builds a message only for id 7.
 */
package awg.network;

public class MappingException extends Exception {
    // Selects which kind of exception this instance stands for
    public final int classId;

    public MappingException(String message, int classId, boolean unused) {
        super(message);
        this.classId = classId;
        // Throwable's constructor calls fillInStackTrace before this field is assigned, while
        // classId still reads 0, so a full trace is captured first. Clearing it here is what
        // leaves id 4 empty.
        if (classId == 4) setStackTrace(new StackTraceElement[0]);
    }

    @Override
    public Throwable fillInStackTrace() {
        // Cases 0 to 3 and the default all capture normally. Only id 4 differs: it clears the
        // trace and returns without capturing.
        switch (this.classId) {
            case 0:
                return super.fillInStackTrace();
            case 1:
                return super.fillInStackTrace();
            case 2:
                return super.fillInStackTrace();
            case 3:
                return super.fillInStackTrace();
            case 4:
                synchronized (this) {
                    setStackTrace(new StackTraceElement[0]);
                }
                return this;
            default:
                return super.fillInStackTrace();
        }
    }

    public MappingException(int classId, String message, Throwable cause) {
        super(message, cause);
        this.classId = classId;
        if (classId == 4) setStackTrace(new StackTraceElement[0]);
    }

    public MappingException(Throwable cause) {
        super(cause);
        this.classId = 11;
    }

    public MappingException(int classId) {
        super();
        this.classId = classId;
        if (classId == 4) setStackTrace(new StackTraceElement[0]);
    }

    public MappingException(String contentType, int classId) {
        // For id 7 the message becomes "Bad Content-Type format: " followed by contentType, and a
        // null contentType then throws. Every other id gets a null message.
        super(classId == 7 ? "Bad Content-Type format: ".concat(contentType) : null);
        this.classId = classId;
        if (classId == 4) setStackTrace(new StackTraceElement[0]);
    }
}
