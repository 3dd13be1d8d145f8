package kfunctions;

/**
 * A one-argument function object of the Java callbacks; it is a Kotlin function as well, so the
 * Kotlin code can call it and pass it on as (Any?) -> Any?.
 */
public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
