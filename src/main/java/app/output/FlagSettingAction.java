package app.output;

import app.navigation.RxExtensionsKt;

import dg.e_2;

import ei.b_2;

/**
 * Type 0 emits true into target, and any other type emits false. The invoke argument is ignored.
 */
public final class FlagSettingAction implements b_2 {
    
    public final e_2 target;

    public final int type;
    public FlagSettingAction(e_2 target, int type) {
this.type =type;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        qh.p_2 result;
        switch (type){
            case 0:
                RxExtensionsKt.emitValue(this.target, true);
                // Both branches return qh.p_2.a, whatever was emitted.
                result = qh.p_2.a;
                return result;
            default:
                RxExtensionsKt.emitValue(this.target, false);
                result = qh.p_2.a;
                return result;
        }
    }


}
