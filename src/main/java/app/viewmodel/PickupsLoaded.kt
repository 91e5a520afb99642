package app.viewmodel


/**
 * Holds the fetched pickups as given; the list may be empty.
 * (Any loaded data: LoadedPickup.kt held the same name for one pickup.)
 */
class Loaded<out T>(data: T) : LoadedState<T>(data)
