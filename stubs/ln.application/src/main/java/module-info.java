/** Stand-in for the maker's module ln.application: ln.ui_clipboard requires it but calls nothing of it. */
module ln.application {
}
