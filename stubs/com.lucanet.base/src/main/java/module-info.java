/** Stand-in for the maker's module com.lucanet.base: only what ln.ui_clipboard calls. */
module com.lucanet.base {
    exports com.lucanet.base.collection;
    exports com.lucanet.base.collection.iterate;
    exports com.lucanet.base.collection.list;
    exports com.lucanet.base.collection.set;
}
