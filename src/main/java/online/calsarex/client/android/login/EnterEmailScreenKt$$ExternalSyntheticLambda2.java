/*
 * A no-argument callback that builds an EnterEmailAction$NavToCode from the captured state's email
 * and invite code. It passes that action to the captured handler and returns Unit. All five
 * classId branches run the same code, so the id given at construction does not change the outcome.
 */
package online.calsarex.client.android.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EnterEmailScreenKt$$ExternalSyntheticLambda2 implements Function0 {
    public final int $r8$classId;
    /**
     * Action handler that receives the navigation action.
     */
    public final Function1 f$0;
    /**
     * State whose email and inviteCode are read each time invoke runs.
     */
    public final EnterEmailState f$1;

    public EnterEmailScreenKt$$ExternalSyntheticLambda2(Function1 function1, EnterEmailState enterEmailState, int classId) {
        this.$r8$classId = classId;
        this.f$0 = function1;
        this.f$1 = enterEmailState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        EnterEmailState enterEmailState = this.f$1;
        Function1 function1 = this.f$0;
        switch (classId) {
            case 0:
                function1.invoke(new EnterEmailAction$NavToCode(enterEmailState.email, enterEmailState.inviteCode));
                return unit;
            case 1:
                function1.invoke(new EnterEmailAction$NavToCode(enterEmailState.email, enterEmailState.inviteCode));
                return unit;
            case 2:
                function1.invoke(new EnterEmailAction$NavToCode(enterEmailState.email, enterEmailState.inviteCode));
                return unit;
            case 3:
                function1.invoke(new EnterEmailAction$NavToCode(enterEmailState.email, enterEmailState.inviteCode));
                return unit;
            default:
                function1.invoke(new EnterEmailAction$NavToCode(enterEmailState.email, enterEmailState.inviteCode));
                return unit;
        }
    }
}
