/*
 * Function1 that ignores its argument and pushes a fixed boolean into a PublishRelay: true for
 * type 0, false for any other type.
 */
package app.output;

import app.navigation.RxExtensionsKt;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.jvm.functions.Function1;

public final class FlagSettingAction implements Function1 {
    
    public final PublishRelay target;

    /**
     * Chooses the emitted value; only 0 emits true.
     */
    public final int type;
    public FlagSettingAction(PublishRelay target, int type) {
this.type =type;
        this.target = target;
    }

    /**
     * Both branches return kotlin.Unit, so callers get no value back.
     */
    @Override
    public Object invoke(Object value) {
        kotlin.Unit result;
        switch (type){
            case 0:
                RxExtensionsKt.emitValue(this.target, true);
                result = kotlin.Unit.INSTANCE;
                return result;
            default:
                RxExtensionsKt.emitValue(this.target, false);
                result = kotlin.Unit.INSTANCE;
                return result;
        }
    }


}
