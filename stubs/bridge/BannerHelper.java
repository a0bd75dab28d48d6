/* Stand-in for the host app's plug-in API, which no registry serves: only what the plug-ins call. */
package bridge;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import model.BannerOptions;
import util.ScreenUtils;

/**
 * Keeps a banner's container in the activity's content.
 */
public final class BannerHelper {

    private BannerHelper() {
    }

    /**
     * With options.remove, removes the container that has viewId and returns null. Otherwise
     * returns that container, or a new one added to the content, placed options.top from the top,
     * or at the bottom when top is -1, and sized by width and height when they are positive.
     */
    public static Container obtain(Activity activity, int viewId, BannerOptions options) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View found = viewId == -1 ? null : content.findViewById(viewId);
        Container container = found instanceof Container ? (Container) found : null;
        if (options.remove) {
            if (container != null) container.remove();
            return null;
        }
        if (container == null) {
            container = new Container(activity);
            container.setId(View.generateViewId());
            content.addView(container);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(options.width > 0 ? options.width : ViewGroup.LayoutParams.MATCH_PARENT,
                options.height > 0 ? options.height : ViewGroup.LayoutParams.WRAP_CONTENT, options.top == -1 ? Gravity.BOTTOM : Gravity.TOP);
        if (options.top != -1) params.topMargin = options.top;
        container.setLayoutParams(params);
        return container;
    }

    public static class Container extends FrameLayout {

        Container(Context context) {
            super(context);
        }

        public int getViewId() {
            return getId();
        }

        /**
         * The ad view becomes the container's only child.
         */
        public void setAdView(View adView) {
            removeAllViews();
            ScreenUtils.removeFromParent(adView);
            addView(adView);
        }

        public void remove() {
            ScreenUtils.removeFromParent(this);
        }
    }
}
