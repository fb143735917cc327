/*
 * Provides one eagerly created shared instance through the INSTANCE field.
 */
package app.holder;

import org.jetbrains.annotations.NotNull;

public final class InstanceHolder {
    @NotNull
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
