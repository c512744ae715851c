// Stand-in for the support library's ViewPager: shows the adapter's current page; a horizontal swipe moves one page.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface f {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<f> listeners = new ArrayList<>();
    private p adapter;
    private Object page;
    private int currentItem;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(p adapter) {
        this.adapter = adapter;
        adapter.viewPager = this;
        showPage(currentItem);
    }

    public p getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem) return;
        showPage(item);
        for (f listener : listeners) listener.onPageSelected(item);
    }

    public void addOnPageChangeListener(f listener) {
        listeners.add(listener);
    }

    void showPage(int item) {
        if (page != null) adapter.destroyItem(this, currentItem, page);
        currentItem = item;
        page = adapter.instantiateItem(this, item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) downX = event.getX();
        return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 50;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > 50) {
            setCurrentItem(currentItem + (event.getX() < downX ? 1 : -1));
        }
        return true;
    }
}
