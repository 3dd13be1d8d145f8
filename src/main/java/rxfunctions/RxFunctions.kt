package rxfunctions

/*
 * RxJava 2's functional interfaces with their type arguments fixed to Any?, so that the Java
 * classes of the project can implement them raw.
 */

interface Action : io.reactivex.functions.Action

interface Cancellable : io.reactivex.functions.Cancellable

interface Consumer : io.reactivex.functions.Consumer<Any?>

interface Function : io.reactivex.functions.Function<Any?, Any?>
