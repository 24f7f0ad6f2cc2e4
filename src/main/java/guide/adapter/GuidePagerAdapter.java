package guide.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.display.guide.R;

import java.util.List;

/**
 * Page n shows view n and image path n, in step with its dot and intro text.
 */
public class GuidePagerAdapter extends PagerAdapter {

    public Context context;

    public List<View> pageViews;

    public List<String> imagePaths;


    public GuidePagerAdapter(Context context,List<String> imagePaths, List<View> pageViews) {

        this.imagePaths = imagePaths;

        this.context = context;

        this.pageViews = pageViews;


    }

    @Override

    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        return view == object;
    }


    @Override
    public int getCount() {

        return imagePaths.size();

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Uses the same index as instantiateItem, so the removed view is the one that was added.
        container.removeView(pageViews.get(position));

    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The same index reads both lists, so they need equal sizes.
        View pageView = pageViews.get(position);
        ImageView imageView = pageView.findViewById(R.id.iv_guide_show);

        String currentImagePath = imagePaths.get(position);

        {
            // Clear the ImageView image.
            Glide.with(context).clear(imageView);

            // Initialize essential configurations for loading an image.
            RequestOptions options = new RequestOptions();

            try {
                // Loads from the pic folder that MainActivity copies the pictures to. A missing or
                // unreadable file shows the fallback drawable.
                Glide.with(context)
                     .applyDefaultRequestOptions(options)
                     .load(
                             Environment.getDataDirectory() + "/data/" + context.getPackageName() + "/pic/"
                                     + currentImagePath
                     )
                     .diskCacheStrategy(DiskCacheStrategy.ALL)
                     .error(R.drawable.one)
                     .into(imageView);

            } catch (Exception e) {
                // Catch errors while loading an image.
                e.printStackTrace();
            }

        }

        // isViewFromObject compares by identity, so the returned object must be the added view
        // itself.
        container.addView(pageViews.get(position));


        return pageViews.get(position);

    }

}
