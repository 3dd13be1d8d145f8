package app.callbacks

/** A callback made by a FragmentManager that keeps the manager it belongs to. */
interface FragmentManagerHolderCallback
