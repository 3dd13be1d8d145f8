/*
 * Empty abstract type that declares no fields, constructors or methods.
 */
package com.talsatro.nortevan.appmodel;

public abstract class AppModelHolder {
}
