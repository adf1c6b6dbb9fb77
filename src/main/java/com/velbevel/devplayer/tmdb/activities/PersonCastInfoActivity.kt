/*
 * Shows one cast member in two stages. First, the name and photo come from the TMDBCastModel
 * extra. Then each castInfo value from the view model fills in the name, birth data, biography and
 * a photo from the person's image list. ContentView builds the views in code, and setupViews wires
 * the back button and observes castInfo and loadingState. It starts TmdbCastPersonLoader only when
 * the extra carries an id.
 */
package com.velbevel.devplayer.tmdb.activities

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.StorageUtils
import app.ui2.ClickHandler2
import app.ui2.HiltBindingActivity
import app.viewmodel.tasks.TmdbCastPersonLoader
import com.velbevel.devplayer.tmdb.models.TMDBCastModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.launch

/**
 * A cast member of a movie or series (extra "model", a TMDBCastModel): photo, name, birthday and
 * place, and biography, loaded from TMDB's person call.
 */
class PersonCastInfoActivity : HiltBindingActivity<PersonCastInfoActivity.ContentView>({ ContentView(it) }) {

    /** The screen's views, built in code. */
    class ContentView(inflater: LayoutInflater) : ViewBinding {
        private val context = inflater.context
        val root = ScrollView(context)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val back = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_revert) }
        val photo = ImageView(context).apply { adjustViewBounds = true }
        val name = TextView(context).apply { textSize = 22f }
        val born = TextView(context)
        val biography = TextView(context)
        /**
         * A ProgressBar is visible by default, so the spinner shows until a castInfo value or a
         * non-true loadingState value hides it.
         */
        val progress = ProgressBar(context)

        init {
            // A ScrollView takes a single child, so every view goes into content. Adding order is
            // display order.
            listOf(back, progress, photo, name, born, biography).forEach { content.addView(it) }
            root.addView(content)
        }

        override fun getRoot(): View = root
    }

    val viewModel: MovieSeriesViewModel by viewModels()

    override fun setupViews() {
        binding.back.setOnClickListener(ClickHandler2(16, this))
        // The typed getSerializableExtra overload needs API 33. The as? cast makes model null when
        // the extra is missing or of another type, and every later use of model is null-safe.
        @Suppress("DEPRECATION")
        val model = intent.getSerializableExtra("model") as? TMDBCastModel
        binding.name.text = model?.name
        model?.profile_path?.let {
            StorageUtils.loadImage(this, "https://image.tmdb.org/t/p/w500/$it", binding.photo)
        }
        // Every castInfo value hides the spinner, a null one included. A null value leaves the
        // extra's name and photo in place.
        viewModel.castInfo.observe(this) { person ->
            binding.progress.visibility = View.GONE
            if (person == null) return@observe
            binding.name.text = person.name ?: model?.name
            // With birthday "1970-01-01" and a null placeOfBirth this gives "1970-01-01". With
            // both set it gives "1970-01-01, Paris", and with both null it gives empty text.
            binding.born.text = listOfNotNull(person.birthday, person.placeOfBirth).joinToString(", ")
            binding.biography.text = person.biography
            // Only the first non-empty entry replaces the photo: ",a.jpg,b.jpg" loads a.jpg. A
            // null or all-empty list keeps the earlier photo.
            person.personImages?.split(",")?.firstOrNull { it.isNotEmpty() }?.let {
                StorageUtils.loadImage(this, "https://image.tmdb.org/t/p/w500/$it", binding.photo)
            }
        }
        // Comparing with true treats a null value as not loading.
        viewModel.loadingState.observe(this) { loading ->
            binding.progress.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        // Without a model or an id no load starts, and only the extra's name and photo show.
        val personId = model?.id ?: return
        // lifecycleScope cancels the loader's coroutine when the activity is destroyed.
        lifecycleScope.launch { TmdbCastPersonLoader(viewModel, personId)() }
    }
}
