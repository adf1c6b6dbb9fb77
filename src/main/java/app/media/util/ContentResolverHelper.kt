package app.media.util

import android.content.ContentResolver

/** The content resolver the local-media listings query MediaStore through. */
class ContentResolverHelper(val contentResolver: ContentResolver)
