package app.ui2;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.velbevel.devplayer.activities.MovieDetailActivity;
import com.velbevel.devplayer.players.exo.FileExoIJKPlayerActivity;
import com.velbevel.ndplayer.models.FileModel;

/**
 * The downloaded file of the movie (MovieSeriesViewModel.fileInfo) plays in the file player, as
 * SubscriptionObserver does for an episode. A null FileModel is ignored.
 */
public final class MovieDetailObserver implements Observer<FileModel> {
    public final MovieDetailActivity activity;

    public MovieDetailObserver(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(FileModel fileModel) {
        if (fileModel == null) {
            return;
        }
        fileModel.setType("type_video");
        Intent intent = new Intent(activity, FileExoIJKPlayerActivity.class);
        intent.putExtra("model", fileModel);
        activity.startActivity(intent);
    }
}
