package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the obfuscated name under which the code uses the support library's PagerAdapter:
 * each PagerAdapter method hands on to its obfuscated name.
 */
public abstract class aa extends PagerAdapter {

    /** getCount */
    public abstract int a();

    /** instantiateItem */
    public abstract Object a(ViewGroup container, int position);

    /** destroyItem */
    public abstract void a(ViewGroup container, int position, Object object);

    /** isViewFromObject */
    public abstract boolean a(View view, Object object);

    /** setPrimaryItem */
    public void b(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        b(container, position, object);
    }
}
