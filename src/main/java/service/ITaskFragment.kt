package service

/** A main-page tab that reloads its content when selected again. */
interface ITaskFragment {
    fun refresh()
}
