// Stand-in for the maker's module ln.base_lang: only what ln.ui_clipboard calls.
package ln.base_lang;

/** Marks a service of which several providers may be installed at once. */
public interface MultipleInstancesAllowedService {
}
