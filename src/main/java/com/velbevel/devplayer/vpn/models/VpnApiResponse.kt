/*
 * Wraps a single VPNModel so it can travel through a Parcel, writing it and reading it back as a
 * nested Parcelable.
 */
package com.velbevel.devplayer.vpn.models

import android.os.Parcel
import android.os.Parcelable
import xyz.velbevel.openvpn.VPNModel

data class VpnApiResponse(val vpn: VPNModel = VPNModel()) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(vpn, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VpnApiResponse> {
        override fun createFromParcel(parcel: Parcel) =
            VpnApiResponse(parcel.readParcelable<VPNModel>(VpnApiResponse::class.java.classLoader)!!)
        override fun newArray(size: Int): Array<VpnApiResponse?> = arrayOfNulls(size)
    }
}
