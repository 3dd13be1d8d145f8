package com.google.firebase.abt.component;

import android.content.Context;
import com.google.firebase.components.ComponentContainer;

/**
 * The registrar of Firebase A/B testing, whose library is not on the classpath: it builds the
 * A/B testing component from the application context the container holds.
 */
public class AbtRegistrar {

    public static AbtComponent createAbtComponent(ComponentContainer container) {
        return new AbtComponent(container.get(Context.class));
    }
}
