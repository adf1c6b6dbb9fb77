/*
 * Wraps a layout holding a YouTubePlayerView. inflate creates the layout, optionally adds it to a
 * parent and hands it to bind, which requires the player view and otherwise throws a
 * NullPointerException naming its ID.
 */
package app.binding;

import com.velbevel.zeustvmax.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.viewbinding.ViewBinding;

public final class PlayerItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final YouTubePlayerView youtubePlayerView;

  public PlayerItemBinding(RelativeLayout rootView,
                            YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }


    public static PlayerItemBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    public static PlayerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false keeps parent-derived layout params and leaves
        // the add to the explicit addView below. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_you_tube_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlayerItemBinding bind(View rootView) {
        int id = R.id.youtubePlayerView;
        YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
        if (youtubePlayerView != null) {
            return new PlayerItemBinding((RelativeLayout) rootView, youtubePlayerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
