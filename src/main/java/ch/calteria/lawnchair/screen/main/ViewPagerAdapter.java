/*
 * Supplies pager pages from an array of image resource ids, inflating one image view per page and
 * reacting to taps on it. setData must be called before any pages exist: until then the array is
 * empty and getCount returns zero. setData is also where is_first_entry is read, and that flag
 * controls whether taps pass events to mGAE.
 */
package ch.calteria.lawnchair.screen.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import ch.calteria.lawnchair.util.Stuff;

import com.themejunky.launcher.redrose.R;

import module.themejunky.com.tj_gae.a_2;

public class ViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Empty until setData runs, so the pager has no pages before that.
     */
    private Integer[] mImagesArray = {};
    private a_2 mGAE;
    private int current_page = 1;
    private boolean is_first_entry, swiped = false;
    private String TAG = "testingLog2";

    public ViewPagerAdapter(Context context, a_2 mGAEA) {
        mContext = context;
        mGAE = mGAEA;
    }

    @Override
    public int getCount() {
        return mImagesArray.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Init layoutInflater
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Get viewpager_layout view
        View view = layoutInflater.inflate(R.layout.viewpager_layout, null);

        // Get ImageView by id imageView from viewpager_layout
        ImageView imageView = view.findViewById(R.id.imageView);

        // Set image resource for imageView
        imageView.setImageResource(mImagesArray[position]);

        // Add the page view to the ViewPager
        container.addView(view, 0);

        // The captured position becomes a 1-based page number, so a tap on item 2 reports page 3.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handle click event
                current_page = position + 1;
                Log.d(TAG, "Screen clicked on page " + current_page);
                if (is_first_entry) mGAE.a(R.string.analytics_event_themes, "Buttons", "Screen clicked on page " + current_page);
                // The toast appears only on the first tap, on any page, for the life of this
                // adapter, because swiped is never reset.
                if (!swiped){
                    swiped = true;
                    Toast.makeText(mContext, "Swipe to see the offers!", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The page view itself is the key returned to the pager. That is why isViewFromObject
        // compares by identity and destroyItem removes the object directly.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setData(Integer[] imagesArray) {

        mImagesArray = imagesArray;
        notifyDataSetChanged();

        // Read after the data is set; until this runs is_first_entry is false, so taps send
        // nothing to mGAE.
        is_first_entry = Stuff.isFirstEntry(mContext, ViewPagerAdapter.class.getSimpleName());
        Log.d(TAG, "is_first_entry ViewPagerAdapter " + is_first_entry);

    }

}
