/** Stand-in for the maker's module ln.base_binding: ln.ui_clipboard requires it but calls nothing of it. */
module ln.base_binding {
}
