/*
 * Gives one interface over committed-content data, whether or not the platform InputContentInfo
 * class exists. On API 25 and later the values live in a platform InputContentInfo wrapped by
 * Api25InputContentInfo. Below that, LegacyInputContentInfo just holds the three values. Callers
 * reach either one through impl, so the implementation is chosen once, at construction.
 */
package app.inputconnection;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {

    public final InputContentInfoImpl impl;

    /**
     * Picks the implementation from the running SDK: on API 30 a platform InputContentInfo is
     * built, while on API 23 the plain holder is used.
     */
    public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        if (Build.VERSION.SDK_INT >= 25) {
            impl = new Api25InputContentInfo(contentUri, description, linkUri);
        } else {
            impl = new LegacyInputContentInfo(contentUri, description, linkUri);
        }
    }

    /**
     * Wraps an already built platform-backed implementation without checking the SDK level.
     */
    public InputContentInfoCompat(Api25InputContentInfo inputContentInfoImpl) {
        impl = inputContentInfoImpl;
    }

    public interface InputContentInfoImpl {
        Uri getContentUri();
        ClipDescription getDescription();
        Uri getLinkUri();
        void requestPermission();
        /**
         * Returns the platform object that backs the data, or null when there is none.
         */
        Object getInfo();
    }

    public static final class Api25InputContentInfo implements InputContentInfoImpl {

        public final InputContentInfo info;

        /**
         * Takes Object so that callers need no platform type; anything other than an
         * InputContentInfo fails the cast with a ClassCastException.
         */
        public Api25InputContentInfo(Object inputContentInfo) {
            info = (InputContentInfo) inputContentInfo;
        }

        public Api25InputContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
            info = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override
        public final Uri getContentUri() {
            return info.getContentUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return info.getDescription();
        }

        @Override
        public final Uri getLinkUri() {
            return info.getLinkUri();
        }

        @Override
        public final void requestPermission() {
            info.requestPermission();
        }

        @Override
        public final Object getInfo() {
            return info;
        }
    }

    public static final class LegacyInputContentInfo implements InputContentInfoImpl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public LegacyInputContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public final Uri getContentUri() {
            return contentUri;
        }

        /**
         * Does nothing, because the legacy holder has no platform object on which permission could
         * be requested.
         */
        @Override
        public final void requestPermission() {

        }

        @Override
        public final Uri getLinkUri() {
            return linkUri;
        }

        @Override
        public final Object getInfo() {
            return null;
        }

        @Override
        public final ClipDescription getDescription() {
            return description;
        }
    }
}
