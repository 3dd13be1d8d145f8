// Restored short name of the shared Observable that publish()/replay() + refCount() return, used here only as a type.
package cg

typealias c_2<T> = io.reactivex.Observable<T>
