/*
 * Calls SubtitleConfigFactory.buildSubtitleConfig on two subtitle URIs and checks the MIME type,
 * language, label, selection flags and role flags it derives from the file name and the third
 * argument.
 */
package app.player.ui;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Side-loaded subtitles: format from the file's extension, language from "name.xx.srt". */
@RunWith(RobolectricTestRunner.class)
public class SubtitleConfigFactoryTest {

    @Test
    public void formatAndLanguageComeFromTheFileName() {
        // "movie.en.srt" gives the SubRip MIME type and language "en". Passing true gives the
        // default selection flag and the subtitle role flag.
        MediaItem.SubtitleConfiguration srt = SubtitleConfigFactory.buildSubtitleConfig(
                Uri.parse("http://127.0.0.1/subs/movie.en.srt"), null, true);
        assertEquals("application/x-subrip", srt.mimeType);
        assertEquals("en", srt.language);
        assertEquals(C.SELECTION_FLAG_DEFAULT, srt.selectionFlags);
        assertEquals(C.ROLE_FLAG_SUBTITLE, srt.roleFlags);

        // "movie.vtt" has no language part, yet its label is still "en". Passing false leaves the
        // selection flags at 0.
        MediaItem.SubtitleConfiguration vtt = SubtitleConfigFactory.buildSubtitleConfig(
                Uri.parse("http://127.0.0.1/subs/movie.vtt"), null, false);
        assertEquals("text/vtt", vtt.mimeType);
        assertEquals("en", vtt.label);
        assertEquals(0, vtt.selectionFlags);
    }
}
