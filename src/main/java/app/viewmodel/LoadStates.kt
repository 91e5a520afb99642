package app.viewmodel

// The load states the view model states hold (written from their users in this package): one
// section of a screen is idle, loading, loaded with its data, or failed with a message. The
// LoadState, UiState and UiLoadState names the tasks use are the same kind of state: all are
// ContentStates, and every loaded variant is a LoadedState, every failed one an ErrorState.

abstract class ContentState<out T> {
    object Idle : ContentState<Nothing>()
    object Loading : ContentState<Nothing>()
    /** Loaded and Success are loaded sections too: `is LoadedState` holds for them. */
    class Loaded<out T>(data: T) : LoadedState<T>(data)
    class Success<out T>(data: T) : LoadedState<T>(data)
    class Error(message: String) : ErrorState(message)
}

/** A loaded section; [value] is the same as [data]. */
open class LoadedState<out T>(val data: T) : ContentState<T>() {
    val value: T get() = data

    override fun equals(other: Any?): Boolean = other is LoadedState<*> && other.data == data
    override fun hashCode(): Int = data?.hashCode() ?: 0
    override fun toString(): String = "Loaded(data=$data)"
}

abstract class LoadState<out T> : ContentState<T>() {
    object Idle : LoadState<Nothing>()
    object Loading : LoadState<Nothing>()
    class Loaded<out T>(data: T) : LoadedState<T>(data)
    class Success<out T>(data: T) : LoadedState<T>(data)
    class Error(message: String) : ErrorState(message)
    class Failed(message: String) : ErrorState(message)
}

abstract class UiState<out T> : ContentState<T>() {
    object Idle : UiState<Nothing>()
    object Loading : UiState<Nothing>()
    class Loaded<out T>(data: T) : LoadedState<T>(data)
    class Success<out T>(data: T) : LoadedState<T>(data)
    class Error(message: String) : ErrorState(message)
}

abstract class UiLoadState<out T> : ContentState<T>() {
    object Idle : UiLoadState<Nothing>()
    object Loading : UiLoadState<Nothing>()
    class Loaded<out T>(data: T) : LoadedState<T>(data)
    class Error(message: String) : ErrorState(message)
}

/** The screens' name for the idle state, which the view models set while a section loads. */
typealias LoadingState = IdleState
