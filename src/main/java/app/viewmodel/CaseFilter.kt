package app.viewmodel

/** The case queue filters; [type] is the `type` the cases endpoint takes. Written from its callers. */
enum class CaseFilter(val label: String) {
    ALL("All"),
    USERS("Users");

    val type: String get() = name.lowercase()
}
