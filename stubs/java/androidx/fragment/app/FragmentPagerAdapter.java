// Stand-in for AndroidX FragmentPagerAdapter: supplies the page count, the page titles and one
// fragment per page to the ViewPager stand-in.
package androidx.fragment.app;

public abstract class FragmentPagerAdapter {

    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int getCount();

    public abstract CharSequence getPageTitle(int position);

    /** New fragment for the page at position. */
    public abstract Fragment getItem(int position);

    /** The manager the page fragments are added through. */
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
