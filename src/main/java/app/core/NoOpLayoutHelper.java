/*
 * Gives LayoutHelper an inert implementation: every setter and notification ignores its input,
 * queries return results built immediately from fixed values, and state getters report nothing
 * set.
 */
package app.core;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;

import futures.CompletedResult;
import futures.Result;

import items.ItemBatch;

import pending.PendingResult;

import query.ItemQuery;

public final class NoOpLayoutHelper implements LayoutHelper {
    @Override
    public final PendingResult queryRange(ArrayList arrayList, int i10, int i11) {
        // Both indices and the list are ignored; the result wraps the shared immutable empty list,
        // so callers must not add to it.
        return Result.of(Collections.EMPTY_LIST);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void onIndexChanged(int i10) {
    }

    @Override
    public final PendingResult observeEnabled(boolean z) {
        return CompletedResult.EMPTY;
    }

    @Override
    public final void setListener(LayoutListener listener) {
    }

    @Override
    public final LayoutState getCurrent() {
        // Stays null even after setCurrent, which keeps nothing.
        return null;
    }

    @Override
    public final void setCurrent(LayoutState state) {
    }

    @Override
    public final PendingResult queryItems(ItemQuery query) {
        return Result.of(new ItemBatch(1));
    }

    @Override
    public final Rect getBounds() {
        return new Rect();
    }
}
