// Stand-in for AndroidX FragmentPagerAdapter (obfuscated as "A"): supplies the page count, the
// page titles and one fragment per page to the ViewPager stand-in.
package androidx.fragment.app;

public abstract class A {

    private final FragmentManager fragmentManager;

    public A(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Number of pages (obfuscated getCount). */
    public abstract int a();

    /** Title of the page at position (obfuscated getPageTitle). */
    public abstract CharSequence a(int position);

    /** New fragment for the page at position (obfuscated getItem). */
    public abstract Fragment c(int position);

    /** The manager the page fragments are added through. */
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
