/*
 * Describes a VPN profile to import, including its source type and location, names, credentials
 * and inline certificate. It travels between Android components as a Parcelable. Every field
 * starts with a value: the strings are empty and loginType is 1, and only uri starts null. Getters
 * therefore return non-null until a setter or a parcel stores null. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a Parcel is read positionally.
 */
package xyz.velbevel.openvpn;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class VPNModel implements Parcelable {
    /**
     * Required by the Parcelable contract; it rebuilds instances through the Parcel constructor.
     */
    public static final Creator<VPNModel> CREATOR = new Creator<VPNModel>() {
        @Override // android.os.Parcelable.Creator
        public VPNModel createFromParcel(Parcel parcel) {
            return new VPNModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public VPNModel[] newArray(int i) {
            return new VPNModel[i];
        }
    };
    /**
     * The full configuration text when certificateType is "certificate".
     */
    String certificate = "";
    /**
     * Selects the import source in ProfileImportTask, matched ignoring case.
     */
    String certificateType = "";
    /**
     * Becomes the profile name in reader-based imports.
     */
    String filename = "";
    /**
     * Holds a file path, a URL or a raw resource name, depending on certificateType, and also
     * serves as the display name when launching.
     */
    String filepath = "";
    /**
     * Not read by the import path; VpnPreferences persists it.
     */
    int loginType = 1;
    /**
     * Copied into each imported profile's creator field.
     */
    String packageName = "com.example.mediaplayer";
    String password = "";
    String profileName = "";
    /**
     * Consulted only for file imports on API level 30 and up.
     */
    Uri uri;
    String username = "";

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String getCertificate() {
        return this.certificate;
    }

    public String getCertificateType() {
        return this.certificateType;
    }

    public String getFilename() {
        return this.filename;
    }

    public String getFilepath() {
        return this.filepath;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPassword() {
        return this.password;
    }

    public String getProfileName() {
        return this.profileName;
    }

    public Uri getUri() {
        return this.uri;
    }

    public String getUsername() {
        return this.username;
    }

    public void setCertificate(String str) {
        this.certificate = str;
    }

    public void setCertificateType(String str) {
        this.certificateType = str;
    }

    public void setFilename(String str) {
        this.filename = str;
    }

    public void setFilepath(String str) {
        this.filepath = str;
    }

    public void setLoginType(int i) {
        this.loginType = i;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public void setPassword(String str) {
        this.password = str;
    }

    public void setProfileName(String str) {
        this.profileName = str;
    }

    public void setUri(Uri uri2) {
        this.uri = uri2;
    }

    public void setUsername(String str) {
        this.username = str;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Writes fields in a fixed order that the Parcel constructor mirrors; reordering one side
        // shifts every later value.
        parcel.writeString(this.profileName);
        parcel.writeString(this.filename);
        parcel.writeString(this.filepath);
        parcel.writeString(this.username);
        parcel.writeString(this.password);
        parcel.writeString(this.certificateType);
        parcel.writeParcelable(this.uri, i);
        parcel.writeString(this.packageName);
        parcel.writeInt(this.loginType);
        parcel.writeString(this.certificate);
    }

    public VPNModel() {
    }

    public VPNModel(Parcel parcel) {
        this.profileName = parcel.readString();
        this.filename = parcel.readString();
        this.filepath = parcel.readString();
        this.username = parcel.readString();
        this.password = parcel.readString();
        this.certificateType = parcel.readString();
        // Passes Uri's class loader so the nested Parcelable can be instantiated.
        this.uri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        this.packageName = parcel.readString();
        this.loginType = parcel.readInt();
        this.certificate = parcel.readString();
    }
}
