/*
 * Collaborator parsed from JSON and made Parcelable by hand so it can pass between Android
 * components. writeToParcel and createFromParcel must handle the three strings in the same order.
 */
package org.jalmeza.android.network.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Collaborator(
  @SerializedName("name") val name: String = "",
  @SerializedName("image") val imageUrl: String? = null,
  @SerializedName("link") val link: String? = null
) : Parcelable {
  override fun describeContents(): Int = 0
  override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
    writeString(name)
    writeString(imageUrl)
    writeString(link)
  }

  class Creator : Parcelable.Creator<Collaborator> {
    /**
     * name is never null when written, so the !! holds for parcels made by writeToParcel.
     */
    override fun createFromParcel(parcel: Parcel): Collaborator = Collaborator(
      name = parcel.readString()!!,
      imageUrl = parcel.readString(),
      link = parcel.readString()
    )

    override fun newArray(size: Int): Array<Collaborator?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Collaborator> = Creator()
  }
}
